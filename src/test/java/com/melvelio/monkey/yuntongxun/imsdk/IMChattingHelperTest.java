/*
 * Tests the app's IM layer below the screens. ImAccounts logs accounts in and sends through the
 * ECDevice SDK, and the tests read back what SDKCoreHelper and IMChattingHelper write to the
 * greenDAO tables and post on the EventBus. The test instance registers itself on the default
 * EventBus in setUp and counts EcsdkSuccess and UpdateUnreadMsg events in two fields, so tearDown
 * must unregister it or later tests would keep feeding a stale instance. records() filters on the
 * cached user id, so what it returns depends on who logged in last. The last test calls
 * SDKCoreHelper's connection callbacks directly and follows the resulting dialog to LoginActivity.
 */
package com.melvelio.monkey.yuntongxun.imsdk;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.ChatItemModelDao;
import com.melvelio.monkey.db.greendao.DialogueModelDao;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.tabmessage.MessageActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;
import com.melvelio.monkey.yuntongxun.ImAccounts;
import com.melvelio.monkey.yuntongxun.module.chatrecord.ChatItemModel;
import com.melvelio.monkey.yuntongxun.module.dialogue.DialogueModel;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app on the IM stand-in (SDKCoreHelper, IMChattingHelper): login with the app's account, what
 * was kept for it stored as chats, media fetched, the events raised, and the kick-off notice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IMChattingHelperTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private final ImAccounts im = new ImAccounts(server);
    /**
     * Number of successful IM connections seen since setUp; each login is expected to add one.
     */
    private int connected;
    /**
     * Number of unread-count updates; the tests only check that it is above zero.
     */
    private int unread;
    private String ann;
    private String bob;

    @Subscribe
    public void onConnected(PubEvent.EcsdkSuccess event) {
        connected++;
    }

    @Subscribe
    public void onUnread(PubEvent.UpdateUnreadMsg event) {
        unread++;
    }

    @Before
    public void setUp() throws Exception {
        EventBus.getDefault().register(this);
        ann = im.add("13700000001", "安安");
        bob = im.add("13700000002", "小波");
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        ImAccounts.reset();
    }

    @Test
    public void aMessageForAnotherAccountArrivesWhenItLogsIn() throws Exception {
        im.login(ann);
        // One login, one connection event.
        assertEquals(1, connected);
        im.send(bob, new ECTextMessageBody("你好"));
        // Before Bob logs in, nothing is stored for the message: Ann has no record from herself
        // and Bob has no dialogue row with her.
        assertTrue(records(ann).isEmpty());
        assertNull(dialogue(bob, ann));

        // The second login raises the count to 2 and delivers the message kept for Bob during the
        // call.
        im.login(bob);
        assertEquals(2, connected);
        List<ChatItemModel> got = records(ann);
        assertEquals(1, got.size());
        assertEquals("你好", got.get(0).getContent());
        assertEquals("安安", got.get(0).getSendNickname());
        // The record belongs to Bob as receiver and is still unread (read flag 0).
        assertEquals(bob, got.get(0).getReceiveUserId());
        assertEquals(0, got.get(0).getReadFlag());
        // A dialogue row is keyed by its owner (SendUserId bob) and the other side (DialoguleId
        // ann).
        DialogueModel row = dialogue(bob, ann);
        assertEquals("安安", row.getReceiveUserName());
        assertEquals("你好", row.getContent());
        assertEquals(DialogueModel.TYPE_IM, row.getMsgType());
        // Storing the message raised at least one unread-count event.
        assertTrue(unread > 0);
    }

    @Test
    public void aTextWithoutUserDataIsStoredWithTheRestOfItsBatch() throws Exception {
        im.login(ann);
        // Built straight on the SDK with no user data set, unlike the im.send message that
        // follows, and both must still reach Bob's records.
        ECMessage plain = ECMessage.createECMessage(ECMessage.Type.TXT);
        plain.setTo(bob);
        plain.setBody(new ECTextMessageBody("在吗"));
        // Completion and progress are ignored; the outcome is read only from what Bob's login
        // stores.
        ECDevice.getECChatManager().sendMessage(plain, new ECChatManager.OnSendMessageListener() {
            @Override
            public void onSendMessageComplete(ECError error, ECMessage message) {
            }

            @Override
            public void onProgress(String msgId, int totalByte, int progressByte) {
            }
        });
        im.send(bob, new ECTextMessageBody("你好"));

        im.login(bob);
        List<ChatItemModel> got = records(ann);
        // Both arrive in the order they were sent, the plain one first.
        assertEquals(2, got.size());
        assertEquals("在吗", got.get(0).getContent());
        assertEquals("你好", got.get(1).getContent());
    }

    @Test
    public void aPictureIsDownloadedBeforeItIsStored() throws Exception {
        // A 40x30 blue PNG in the cache dir is the image's local file, so its bytes can be
        // compared with the copy Bob downloads.
        File picture = new File(app.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ECImageMessageBody body = new ECImageMessageBody();
        body.setFileName("photo.png");
        body.setFileExt("png");
        body.setLocalUrl(picture.getPath());
        im.login(ann);
        im.send(bob, body);

        im.login(bob);
        // The picture record appears only after the download, so the test polls instead of reading
        // right after the login.
        waitFor(() -> !records(ann).isEmpty());
        ChatItemModel got = records(ann).get(0);
        assertEquals("4", got.getContentType());
        // The stored content is the remote http URL, while filePath points at the local copy,
        // which must match the sent file byte for byte.
        assertTrue(got.getContent().startsWith("http://"));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(new File(got.getFilePath()).toPath()));
        // The dialogue row shows the picture placeholder text instead of a URL.
        assertEquals(DialogueModel.CONTENT_PIC, dialogue(bob, ann).getContent());
    }

    @Test
    public void beingSignedInElsewhereEndsTheSessionWithANotice() throws Exception {
        im.login(bob);
        // A message screen is open so the logout dialog has an activity to show on.
        MessageActivity messages = Screens.start(MessageActivity.class);
        // what the IM cloud reports when the account logs in on another device
        ECError kicked = ReflectionHelpers.callConstructor(ECError.class, ClassParameter.from(int.class, 175004));
        // The failed connect state and the disconnect go, with the same error, to the
        // SDKCoreHelper singleton that Bob's login used.
        SDKCoreHelper.getInstance().onConnectState(ECDevice.ECConnectState.CONNECT_FAILED, kicked);
        SDKCoreHelper.getInstance().onDisconnect(kicked);
        // Lets the posted logout and dialog run before the checks.
        Screens.idle();
        assertFalse(ShareCacheHelper.isLogin(app));
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_dialog);
        assertEquals("您的账号在其他设备登录，如非本人操作，请及时修改密码。", text.getText().toString());

        // Confirming the dialog starts LoginActivity from the message screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_dialog));
        assertEquals(LoginActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Records sent by one user and owned by the account cached as logged in; used both directly
     * and polled inside waitFor.
     */
    private static List<ChatItemModel> records(String from) {
        DbUtil.cleanMoney();
        return DbUtil.getChatRecordHelper().queryBuilder().where(ChatItemModelDao.Properties.DialoguleId.eq(from),
                ChatItemModelDao.Properties.UserId.eq(ShareCacheHelper.getUserId(RuntimeEnvironment.getApplication()))).list();
    }

    private static DialogueModel dialogue(String of, String with) {
        // greenDAO's unique() gives null when no row matches, which the first test relies on, and
        // throws if more than one row matches.
        return DbUtil.getDialogueHelper().queryBuilder().where(DialogueModelDao.Properties.SendUserId.eq(of),
                DialogueModelDao.Properties.DialoguleId.eq(with)).unique();
    }
}
