/*
 * Checks what happens when a message arrives while the recipient is logged in with no chat screen
 * open. ImAccounts registers two accounts on the ApiServerRule, and one logs in and sends. Logging
 * the other in through loginInBackground must then produce one notification, one stored chat
 * record, a vibration and the updated cached user id. Every assertion reads Robolectric shadows or
 * the greenDAO table right after that call, with no waiting, so delivery has to be complete when
 * loginInBackground returns.
 */
package com.melvelio.monkey.yuntongxun;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Vibrator;

import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.ChatItemModelDao;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.yuntongxun.module.chatrecord.ChatItemModel;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the IM hands the app's receiver while no chat listener is set: a notification, and the
 * message stored through the receiver's service with a sound and vibration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class YuntxNotifyReceiverTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Field initializers run in textual order, so server must stay declared above this line or
     * ImAccounts would be built with a null rule.
     */
    private final ImAccounts im = new ImAccounts(server);

    @After
    public void tearDown() {
        // Called statically after each test, so the next test does not start with this test's
        // accounts or logins.
        ImAccounts.reset();
    }

    @Test
    public void aMessageWithoutTheAppsUiIsNotifiedAndStored() throws Exception {
        String ann = im.add("13700000001", "安安");
        String bob = im.add("13700000002", "小波");
        im.login(ann);
        im.send(bob, new ECTextMessageBody("在吗"));

        // Bob comes online without any chat screen, which is the case the receiver answers with a
        // notification; Ann's message, sent while he was away, is delivered during this call.
        im.loginInBackground(bob);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("安安", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("在吗", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        // DialoguleId holds the sender (Ann) and UserId the owner of the record (Bob), so the
        // query matches exactly the one message sent above.
        List<ChatItemModel> got = DbUtil.getChatRecordHelper().queryBuilder()
                .where(ChatItemModelDao.Properties.DialoguleId.eq(ann), ChatItemModelDao.Properties.UserId.eq(bob)).list();
        assertEquals(1, got.size());
        assertEquals("在吗", got.get(0).getContent());
        assertEquals("小波", got.get(0).getReceiveNickname());
        // Only the yyyy-MM-dd HH:mm:ss shape is checked; the first argument is the failure
        // message, so a mismatch prints the stored value.
        assertTrue(got.get(0).getMsgTime(), got.get(0).getMsgTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The shadow reports the vibration length in milliseconds; 200 is the length the receiver
        // asked for.
        assertEquals(200, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // The cached user id follows the last login, which is Bob's.
        assertEquals(bob, ShareCacheHelper.getUserId(app));
    }
}
