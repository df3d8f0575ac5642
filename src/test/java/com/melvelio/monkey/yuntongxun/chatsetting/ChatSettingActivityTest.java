/*
 * Tests ChatSettingActivity reached the way a user reaches it. setUp registers Ann and Bob, has
 * Ann send one message and logs Bob in, so the first row of Bob's MessageActivity is the chat with
 * Ann. settings() then clicks through that row into ChatActivity and on to the settings screen.
 * The do-not-disturb tests flip the toggle, have Ann send again and bring Bob back in the
 * background. They check that the message is still stored but gives no vibration or notification,
 * and that the mute comes back from the IM account after the local cache is wiped. chat is a field
 * so tearDown can finish it when a test stops partway.
 */
package com.melvelio.monkey.yuntongxun.chatsetting;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.ChatItemModelDao;
import com.melvelio.monkey.module.tabmessage.MessageActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;
import com.melvelio.monkey.yuntongxun.ImAccounts;
import com.melvelio.monkey.yuntongxun.module.chatrecord.ChatActivity;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat settings (ChatSettingActivity), opened from the chat: do-not-disturb for the other user and
 * clearing the chat's records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatSettingActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private final ImAccounts im = new ImAccounts(server);
    private String ann;
    private String bob;
    private ChatActivity chat;

    @Before
    public void setUp() throws Exception {
        // The chat screens opened by settings() run with both storage permissions already granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ann = im.add("13700000001", "安安");
        bob = im.add("13700000002", "小波");
        im.login(ann);
        im.send(bob, new ECTextMessageBody("你好"));
        // Bob's login delivers Ann's greeting, which becomes the only row of his message list.
        im.login(bob);
    }

    @After
    public void tearDown() {
        // chat stays null when a test fails before settings() has run.
        if (chat != null) {
            chat.finish();
        }
        ImAccounts.reset();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void doNotDisturbSilencesTheUsersMessages() throws Exception {
        ChatSettingActivity setting = settings();
        assertEquals("安安", ((TextView) setting.findViewById(R.id.nameTv)).getText().toString());
        click(setting.findViewById(R.id.disturbTB));
        Screens.screenshot(setting, "chat_setting");
        // The disturb list is a JSON array of muted user ids; after one toggle it holds only Ann's
        // id.
        assertEquals("[\"" + ann + "\"]", ShareCacheHelper.getDisturbList(app));
        setting.finish();
        chat.finish();

        im.login(ann);
        im.send(bob, new ECTextMessageBody("在吗"));
        // Clears earlier vibrations so that only one caused by this message could show up below.
        ShadowVibrator.reset();
        im.loginInBackground(bob);
        // Two records, the greeting from setUp and this message, so the muted message was still
        // stored.
        assertEquals(2, DbUtil.getChatRecordHelper().queryBuilder().where(ChatItemModelDao.Properties.DialoguleId.eq(ann)).count());
        // No vibration at all, which is how the mute shows for Ann's new message.
        assertEquals(0, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        RecyclerView list = Screens.start(MessageActivity.class).findViewById(R.id.recyclerView);
        // Position 0 is the chat with Ann, the only conversation Bob has, and it shows her latest
        // message.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("在吗", ((TextView) row.findViewById(R.id.contentTv)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.disturbTv).getVisibility());
    }

    @Test
    public void theMuteLivesWithTheImAccountWhichDoesNotNotifyIt() throws Exception {
        ChatSettingActivity setting = settings();
        click(setting.findViewById(R.id.disturbTB));
        setting.finish();
        chat.finish();
        // Wipes the local copy of the disturb list, so the list checked after the next login can
        // only have come back with Bob's IM account.
        ShareCacheHelper.cleaCache(app);

        im.login(ann);
        im.send(bob, new ECTextMessageBody("在吗"));
        im.loginInBackground(bob);
        assertEquals("[\"" + ann + "\"]", ShareCacheHelper.getDisturbList(app));
        // The restored mute also suppresses the notification for Ann's message.
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    @Test
    public void clearingTheRecordsEmptiesTheChat() throws Exception {
        ChatSettingActivity setting = settings();
        click(setting.findViewById(R.id.cleanTv));
        // The clear action asks for confirmation first; the records are deleted only after
        // confirmBtn.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        assertEquals("聊天记录已清空", ShadowToast.getTextOfLatestToast());
        // No record with Ann remains in the table, the greeting from setUp included.
        assertEquals(0, DbUtil.getChatRecordHelper().queryBuilder().where(ChatItemModelDao.Properties.DialoguleId.eq(ann)).count());
        assertTrue(((RecyclerView) chat.findViewById(R.id.recyclerView)).getAdapter().getItemCount() <= 1);
    }

    /** Opens the chat with Ann from the message list, and its settings from the title bar. */
    private ChatSettingActivity settings() throws Exception {
        // Each call opens a fresh MessageActivity, and Screens.next returns the activity the given
        // one started.
        RecyclerView list = Screens.start(MessageActivity.class).findViewById(R.id.recyclerView);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        // The row's context is the MessageActivity that started the chat.
        chat = (ChatActivity) Screens.next((Activity) list.getContext());
        // tv_right, on the right of the chat's title bar, opens the settings.
        click(chat.findViewById(R.id.tv_right));
        return (ChatSettingActivity) Screens.next(chat);
    }
}
