/*
 * Exercises ChatActivity end to end between Ann and Bob. phone(user) saves the records of the
 * account that used the phone until now, refills the table with the next account's records and
 * logs that account in, so one database serves two devices in turn. Chats are opened the way the
 * app opens them, through IMChatUtil.startChatActivity from a throwaway Activity. Every activity
 * obtained through next() is kept in screens, so tearDown can finish it and drop its EventBus
 * registration. rows(), row() and text() read the adapter data, the laid-out item views and their
 * text, and dialogue() reads the cached user's conversation row. The cases cover text with emoji
 * and read receipts, resending after the IM drops, history pages, voice, pictures, project and
 * service cards, and reuse of one screen for another contact.
 */
package com.melvelio.monkey.yuntongxun.module.chatrecord;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.DialogueModelDao;
import com.melvelio.monkey.db.helper.ChatRecordHelper;
import com.melvelio.monkey.model.bean.service.ServiceDetailBean;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;
import com.melvelio.monkey.yuntongxun.ImAccounts;
import com.melvelio.monkey.yuntongxun.chat.PicturePriviewActivity;
import com.melvelio.monkey.yuntongxun.chatsetting.ChatSettingActivity;
import com.melvelio.monkey.yuntongxun.module.dialogue.DialogueModel;
import com.melvelio.monkey.yuntongxun.tools.IMChatUtil;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stub.apiserver.ApiServer;

import static com.melvelio.monkey.module.service.servicelist.ServiceListActivityTest.openShop;
import static com.melvelio.monkey.module.service.servicelist.ServiceListActivityTest.release;
import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 1:1 chat (ChatActivity and the pickers it opens) between two accounts over the IM
 * stand-in. The accounts stand for two phones: phone(user) logs that account in to the IM afresh,
 * with its own chat records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final ImAccounts im = new ImAccounts(server);
    /**
     * Each account's chat records while another account uses the phone, keyed by user id and
     * filled and read by phone().
     */
    private final Map<String, List<ChatItemModel>> records = new HashMap<>();
    /**
     * Every screen a test obtained; finished in tearDown.
     */
    private final List<Activity> screens = new ArrayList<>();
    private String ann;
    private String bob;

    @Before
    public void twoAccounts() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA);
        bob = im.add("13700000002", "小波");
        ann = im.add("13700000001", "安安");
    }

    @After
    public void tearDown() {
        // Robolectric's finish() does not run the lifecycle, so a screen can stay registered on
        // the default EventBus and catch later tests' events unless it is unregistered here.
        for (Activity screen : screens) {
            screen.finish();
            if (EventBus.getDefault().isRegistered(screen)) {
                EventBus.getDefault().unregister(screen);
            }
        }
        ImAccounts.reset();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textWithAnEmojiReachesTheOtherAccountWhoseReadingShowsAsRead() throws Exception {
        phone(ann);
        // The nickname passed in becomes the title before any profile is loaded.
        ChatActivity chat = chat(bob, "小波");
        assertEquals("小波", chat.tvTitle.getText().toString());
        EditText input = chat.findViewById(R.id.et_chat_message_content);
        input.setText("你好");
        click(chat.findViewById(R.id.ibtn_chat_expression));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.rlyt_input_expression_choose).getVisibility());
        // Item 0 of the first emoji page appends its code to the text already typed.
        grid(chat, R.id.vp_input_expression_list).performItemClick(null, 0, 0);
        assertEquals("你好[微笑]", input.getText().toString());
        click(chat.findViewById(R.id.btn_send));

        // Sending empties the input.
        assertEquals("", input.getText().toString());
        // Row 0 is the newest message, and the adapter keeps newest first.
        assertEquals(ChatItemModel.RIGHT_MSG_TEXT, rows(chat).get(0).getItemType());
        View row = row(chat, 0);
        // The sent row has settled: no progress bar, no resend icon, and it is marked unread until
        // Bob reads it.
        assertEquals(View.GONE, row.findViewById(R.id.sendingPb).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.resendIv).getVisibility());
        assertEquals("未读", text(row, R.id.readTv));
        // Ann's dialogue row with Bob shows the last text she sent, emoji code included.
        assertEquals("你好[微笑]", dialogue(bob).getContent());

        // Bob's login on his phone delivers the message, which his chat then shows as a left-hand
        // text row.
        phone(bob);
        ChatActivity bobs = chat(ann, "安安");
        ChatItemModel got = rows(bobs).get(0);
        assertEquals(ChatItemModel.LEFT_MSG_TEXT, got.getItemType());
        TextView content = row(bobs, 0).findViewById(R.id.contentETv);
        assertEquals("你好[微笑]", content.getText().toString());
        // The emoji code stays in the text but is drawn as exactly one ImageSpan.
        assertEquals(1, ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class).length);
        assertEquals("安安", dialogue(ann).getReceiveUserName());
        Screens.screenshot(bobs, "chat_received");
        // One second of looper time covers the receipt's delay; afterwards Bob's copy of the
        // record carries read mark "1".
        later(1);
        assertEquals("1", got.getReadMsg());
        // A long press opens a sheet whose first entry copies the message text to the clipboard.
        row(bobs, 0).findViewById(R.id.clickLayout).performLongClick();
        TextView copy = (TextView) ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.sheetLayout)).getChildAt(0);
        assertEquals("复制", copy.getText().toString());
        click(copy);
        assertEquals("你好[微笑]", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        // Tapping the sender's avatar opens a screen for Ann's user id.
        click(row(bobs, 0).findViewById(R.id.headRIV));
        assertEquals(ann, shadowOf(bobs).getNextStartedActivity().getStringExtra("USER_ID"));
        bobs.finish();

        phone(ann); // her chat screen stayed open on her phone
        // Bob's receipt reached Ann when she logged in again, so her row now reads as read.
        assertEquals("已读", text(row(chat, 0), R.id.readTv));
        Screens.screenshot(chat, "chat_sent_read");
    }

    @Test
    public void aMessageSentWhileTheImIsDownShowsAsFailedAndGoesOutOnResend() throws Exception {
        phone(ann);
        ChatActivity chat = chat(bob, "小波");
        EditText input = chat.findViewById(R.id.et_chat_message_content);
        // Whitespace alone is not sent, so no row appears.
        input.setText("   ");
        click(chat.findViewById(R.id.btn_send));
        assertEquals(0, rows(chat).size());

        // the IM connection drops
        ECDevice.logout(() -> { });
        input.setText("在吗");
        click(chat.findViewById(R.id.btn_send));
        // With the IM down, the message stays in the list showing its resend icon instead of a
        // progress bar.
        View resend = row(chat, 0).findViewById(R.id.resendIv);
        assertEquals(View.VISIBLE, resend.getVisibility());
        assertEquals(View.GONE, row(chat, 0).findViewById(R.id.sendingPb).getVisibility());

        // Logging Ann in again brings the connection back for the resend.
        phone(ann);
        click(resend);
        assertEquals(View.GONE, row(chat, 0).findViewById(R.id.resendIv).getVisibility());
        phone(bob);
        // Bob receives a single copy, so the failed attempt did not also go out.
        List<ChatItemModel> got = rows(chat(ann, "安安"));
        assertEquals(1, got.size());
        assertEquals("在吗", got.get(0).getContent());
    }

    @Test
    public void theHistoryComesInPagesOfTwentyNewestFirstAndManyUnreadAreAnnounced() throws Exception {
        phone(ann);
        ChatActivity chat = chat(bob, "小波");
        EditText input = chat.findViewById(R.id.et_chat_message_content);
        // 25 messages, more than one page of 20.
        for (int i = 1; i <= 25; i++) {
            input.setText("第" + i + "条");
            click(chat.findViewById(R.id.btn_send));
        }
        phone(bob);
        ChatActivity bobs = chat(ann, "安安");
        // Bob's chat announces all 25 unread messages at once, not just the first page.
        assertEquals(View.VISIBLE, bobs.unreadTv.getVisibility());
        assertEquals("您有25条未读消息", bobs.unreadTv.getText().toString());
        // the oldest end is laid out first, so the second page (the 5 oldest) follows at once
        assertEquals(25, rows(bobs).size());
        // Newest first: index 0 holds the 25th message and index 24 the first.
        assertEquals("第25条", rows(bobs).get(0).getContent());
        assertEquals("第1条", rows(bobs).get(24).getContent());
        // Clicking the notice hides it.
        click(bobs.unreadTv);
        assertEquals(View.GONE, bobs.unreadTv.getVisibility());
    }

    @Test
    public void voiceIsRecordedWhileTheButtonIsHeldThenSentAndPlayed() throws Exception {
        // Every media source reports 3000 ms with no preparation delay; the row shows that as 3''.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        phone(ann);
        ChatActivity chat = chat(bob, "小波");
        click(chat.findViewById(R.id.ibtn_chat_voice));
        Button record = chat.findViewById(R.id.btn_chat_voice_record);
        // Pressing the record button starts recording and relabels the button.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals("松开 结束", record.getText().toString());
        // Looper time lets the recorder's delayed work run, but the length of the hold is judged
        // by the sleep below.
        later(2);
        // the hold is timed by the wall clock: over 1.1 s counts as a recording
        Thread.sleep(1200);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // Releasing ends the recording, and idle lets the send complete.
        Screens.idle();
        assertEquals(ChatItemModel.RIGHT_MSG_VOICE, rows(chat).get(0).getItemType());
        assertEquals("3''", text(row(chat, 0), R.id.durationTv));

        phone(bob);
        // Bob's voice record arrives asynchronously, so the table is polled before his chat opens.
        waitFor(() -> !DbUtil.getChatRecordHelper().queryBuilder().list().isEmpty());
        ChatActivity bobs = chat(ann, "安安");
        assertEquals(ChatItemModel.LEFT_MSG_VOICE, rows(bobs).get(0).getItemType());
        click(row(bobs, 0).findViewById(R.id.clickLayout));
        // Tapping a voice row plays it, which starts an animation on its icon.
        assertNotNull(row(bobs, 0).findViewById(R.id.voiceIv).getAnimation());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picturesPickedFromTheGalleryOrTakenWithTheCameraAreSentAndArrive() throws Exception {
        // Three pictures in the DCIM album, which the album list then shows with a count of 3.
        gallery("a.png", Color.RED);
        gallery("b.png", Color.GREEN);
        gallery("c.png", Color.BLUE);
        phone(ann);
        ChatActivity chat = chat(bob, "小波");
        click(chat.findViewById(R.id.ibtn_chat_more));
        // Function 0 of the more panel opens the album list.
        grid(chat, R.id.vp_input_more_function).performItemClick(null, 0, 0);
        Activity albums = next(chat);
        GridView albumGrid = albums.findViewById(R.id.gridView);
        assertEquals("DCIM", text(albumGrid.getChildAt(0), R.id.nameTv));
        assertEquals("3", text(albumGrid.getChildAt(0), R.id.countTv));
        albumGrid.performItemClick(albumGrid.getChildAt(0), 0, 0);
        Activity select = next(albums);
        // Finishing with nothing picked is refused with a toast and the picker stays open.
        click(select.findViewById(R.id.finishTv));
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        GridView pictures = select.findViewById(R.id.gridView);
        click(pictures.getChildAt(0).findViewById(R.id.select_picture_item_iv_picture_check));
        click(pictures.getChildAt(1).findViewById(R.id.select_picture_item_iv_picture_check));
        // Two pictures checked; the count below reads 2.
        assertEquals("2", text(select, R.id.countTv));
        Screens.screenshot(select, "chat_select_pictures");

        click(select.findViewById(R.id.previewTv));
        // The preview is started for a result, and Robolectric does not deliver that result on its
        // own, so it is handed back below.
        ShadowActivity.IntentForResult asked = shadowOf(select).getNextStartedActivityForResult();
        PicturePriviewActivity preview = (PicturePriviewActivity) next(select);
        ImageView shown = preview.findViewById(R.id.picture_preview_item_iv_picture);
        // the picture (wider than high) in place of the square placeholder
        waitFor(() -> shown.getDrawable().getIntrinsicWidth() > shown.getDrawable().getIntrinsicHeight());
        Screens.screenshot(preview, "chat_picture_preview");
        // functionIv unchecks the shown picture, so the count drops from 2 to 1.
        click(preview.findViewById(R.id.functionIv));
        assertEquals("1", text(preview, R.id.countTv));
        click(preview.findViewById(R.id.closeIv));
        // Passes the preview's result code and intent to the picker's onActivityResult, so the
        // picker's count follows the change made in the preview.
        shadowOf(select).receiveResult(asked.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals("1", text(select, R.id.countTv));
        click(select.findViewById(R.id.finishTv));
        // Finishing sends the one picture still chosen and closes the picker.
        assertTrue(select.isFinishing());
        // Sending runs asynchronously, so the test polls until the row exists and isSending is
        // false.
        waitFor(() -> rows(chat).size() == 1 && !rows(chat).get(0).isSending());
        assertEquals(ChatItemModel.RIGHT_MSG_PIC, rows(chat).get(0).getItemType());
        assertEquals("[图片]", dialogue(bob).getContent());
        click(chat.findViewById(R.id.ibtn_chat_more));
        // Function 1 takes a photo; Screens.answerCamera supplies the camera's answer to the chat.
        grid(chat, R.id.vp_input_more_function).performItemClick(null, 1, 1);
        Screens.answerCamera(chat);
        // The camera photo becomes the newest row, so it is index 0 again.
        waitFor(() -> rows(chat).size() == 2 && !rows(chat).get(0).isSending());
        assertEquals(ChatItemModel.RIGHT_MSG_PIC, rows(chat).get(0).getItemType());

        phone(bob);
        // Both pictures must be stored on Bob's phone before his chat opens.
        waitFor(() -> DbUtil.getChatRecordHelper().queryBuilder().list().size() == 2);
        ChatActivity bobs = chat(ann, "安安");
        assertEquals(ChatItemModel.LEFT_MSG_PIC, rows(bobs).get(0).getItemType());
        assertEquals(ChatItemModel.LEFT_MSG_PIC, rows(bobs).get(1).getItemType());
        click(row(bobs, 0).findViewById(R.id.clickLayout));
        Intent pager = shadowOf(bobs).getNextStartedActivity();
        assertEquals(2, pager.getStringArrayListExtra("image_urls").size());
        // Row 0 of two gives index 1, so the viewer's URL list runs in the opposite order to the
        // rows.
        assertEquals(1, pager.getIntExtra("image_index", -1));
        Screens.screenshot(bobs, "chat_picture_received");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myProjectPickedInTheChatGoesOutAsACardAndTheOtherSideSeesMyProjects() throws Exception {
        server.use(ann);
        // The project is saved through the API as Ann; its budget value is what Bob's card later
        // renders as the price range.
        String project = server.post("project/projectInfo/save", "projectType=1&projectSubtype=1&projectBudget=3&expirationTime=2099-12-31"
                + "&projectName=" + URLEncoder.encode("外卖App开发", "UTF-8") + "&projectDesc=" + URLEncoder.encode("做一个外卖App", "UTF-8"))
                .getJSONObject("data").getString("id");
        // Sets projectState on the stored project before the chooser loads its list.
        ApiServer.audit("project/projectInfo", project, "projectState", "2");
        phone(ann);
        ChatActivity chat = chat(bob, "小波");
        click(chat.findViewById(R.id.ibtn_chat_more));
        // Function 2 opens ChooseProjectActivity with the user's own projects.
        grid(chat, R.id.vp_input_more_function).performItemClick(null, 2, 2);
        ChooseProjectActivity choose = (ChooseProjectActivity) next(chat);
        assertEquals("选择项目", choose.tvTitle.getText().toString());
        // The chooser loads from the API asynchronously, so the test waits for the single project.
        waitFor(() -> choose.adapter.getData().size() == 1);
        // Sending a project closes the chooser and puts a project card into the chat.
        click(choose.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sendBtn));
        assertTrue(choose.isFinishing());
        assertEquals(ChatItemModel.RIGHT_MSG_PROJECT, rows(chat).get(0).getItemType());
        assertEquals("外卖App开发", text(row(chat, 0), R.id.nameTv));

        phone(bob);
        ChatActivity bobs = chat(ann, "安安");
        assertEquals(ChatItemModel.LEFT_MSG_PROJECT, rows(bobs).get(0).getItemType());
        assertEquals("5千-1万", text(row(bobs, 0), R.id.priceTv));
        Screens.screenshot(bobs, "chat_project_card");
        click(row(bobs, 0).findViewById(R.id.clickLayout));
        // The card opens the project's detail, with its id passed as PROJECT_NO.
        assertEquals(project, shadowOf(bobs).getNextStartedActivity().getStringExtra("PROJECT_NO"));
        // jobBeanSize is read by reflection and counts Ann's projects loaded for the settings
        // screen, which shows the count below.
        waitFor(() -> ReflectionHelpers.<Integer>getField(bobs, "jobBeanSize") == 1);
        click(bobs.tvRight);
        ChatSettingActivity settings = (ChatSettingActivity) next(bobs);
        assertEquals("1个项目", text(settings, R.id.jobTv));
        click(settings.findViewById(R.id.jobLayout));
        ChooseProjectActivity hers = (ChooseProjectActivity) next(settings);
        // Opened from settings, the same chooser lists the other user's projects, and its button
        // applies instead of sending.
        assertEquals("TA的项目", hers.tvTitle.getText().toString());
        waitFor(() -> hers.adapter.getData().size() == 1);
        View apply = hers.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sendBtn);
        assertEquals("马上申请", ((TextView) apply).getText().toString());
        Screens.screenshot(hers, "chat_her_projects");
        click(apply);
        assertEquals(project, shadowOf(hers).getNextStartedActivity().getStringExtra("PROJECT_NO"));
    }

    @Test
    public void theServiceAChatWasOpenedFromIsOfferedAndSentAsACard() throws Exception {
        ServiceDetailBean detail = serviceOfBob();
        phone(ann);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Passing the service detail makes the chat show it first as a tip card that has not been
        // sent.
        IMChatUtil.startChatActivity(from, bob, "小波", "", detail);
        ChatActivity chat = (ChatActivity) next(from);
        assertEquals(ChatItemModel.TIP_MSG_SERVICE, rows(chat).get(0).getItemType());
        assertEquals("Logo设计", text(row(chat, 0), R.id.nameTv));
        // sendBtn turns the tip into a sent service card in the same position.
        click(row(chat, 0).findViewById(R.id.sendBtn));
        assertEquals(ChatItemModel.RIGHT_MSG_SERVICE, rows(chat).get(0).getItemType());
        // The dialogue line shows the service name behind a prefix.
        assertEquals("[服务]Logo设计", dialogue(bob).getContent());

        phone(bob);
        ChatActivity bobs = chat(ann, "安安");
        assertEquals(ChatItemModel.LEFT_MSG_SERVICE, rows(bobs).get(0).getItemType());
        // 300 is the price given to release() in serviceOfBob.
        assertEquals("300", text(row(bobs, 0), R.id.priceTv));
    }

    @Test
    public void aServiceCardSentWhileTheImIsDownGoesOutOnResend() throws Exception {
        ServiceDetailBean detail = serviceOfBob();
        phone(ann);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IMChatUtil.startChatActivity(from, bob, "小波", "", detail);
        ChatActivity chat = (ChatActivity) next(from);
        // The IM drops before the card is sent, so the send fails and the row offers a resend.
        ECDevice.logout(() -> { });
        click(row(chat, 0).findViewById(R.id.sendBtn));
        assertEquals(View.VISIBLE, row(chat, 0).findViewById(R.id.resendIv).getVisibility());

        phone(ann);
        // After Ann's login the resend goes out and the row settles with neither a progress bar
        // nor a resend icon.
        click(row(chat, 0).findViewById(R.id.resendIv));
        assertEquals(View.GONE, row(chat, 0).findViewById(R.id.sendingPb).getVisibility());
        assertEquals(View.GONE, row(chat, 0).findViewById(R.id.resendIv).getVisibility());
        phone(bob);
        assertEquals(ChatItemModel.LEFT_MSG_SERVICE, rows(chat(ann, "安安")).get(0).getItemType());
    }

    @Test
    public void theScreenOpensBeforeTheProfileIsLoadedAndARebuiltOneLetsGoOfTheOld() throws Exception {
        phone(ann);
        // With no saved profile the chat still opens and takes its title from the nickname passed
        // in.
        ShareCacheHelper.saveUserInfo(app, null);
        ChatActivity chat = chat(bob, "小波");
        assertEquals("小波", chat.tvTitle.getText().toString());
        // a rotation rebuilds the screen without finishing it
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class, chat.getIntent()).setup();
        ChatActivity old = screen.get();
        // recreate() destroys the first instance and returns a new one, which joins screens for
        // tearDown.
        screens.add(screen.recreate().get());
        // The destroyed instance must no longer be registered on the EventBus.
        assertFalse(EventBus.getDefault().isRegistered(old));
    }

    @Test
    public void theScreenReusedForAnotherContactShowsThatChatAlone() throws Exception {
        // A third contact to switch the open screen to.
        String cat = im.add("13700000003", "小猫");
        ServiceDetailBean detail = serviceOfBob();
        phone(ann);
        // Bob is muted on Ann's phone, so her dialogue row with him carries the disturb flag.
        ShareCacheHelper.saveDisturbList(app, "[\"" + bob + "\"]");
        ChatActivity first = chat(bob, "小波");
        EditText input = first.findViewById(R.id.et_chat_message_content);
        // 21 messages, one more than a page of 20.
        for (int i = 1; i <= 21; i++) {
            input.setText("第" + i + "条");
            click(first.findViewById(R.id.btn_send));
        }
        // The first screen is finished so the next start builds a new one.
        first.finish();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IMChatUtil.startChatActivity(from, bob, "小波", "", detail);
        // The controller is kept so a new intent can be delivered to this same instance later.
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        ChatActivity chat = screen.get();
        screens.add(chat);
        Screens.idle();
        // 22 rows: all 21 messages plus the service card offered because the chat was opened with
        // the detail.
        assertEquals(22, rows(chat).size());
        input = chat.findViewById(R.id.et_chat_message_content);
        input.setText("在吗");
        click(chat.findViewById(R.id.btn_send));
        input.setText("在吗?");
        click(chat.findViewById(R.id.btn_send));

        IMChatUtil.startChatActivity(chat, cat, "小猫", "");
        // The same instance receives Cat's intent through onNewIntent, with no new screen built.
        screen.newIntent(shadowOf(chat).getNextStartedActivity());
        Screens.idle();
        assertEquals("小猫", chat.tvTitle.getText().toString());
        assertNull(chat.tvTitle.getCompoundDrawables()[2]);
        // none of the chat with bob is left; only the pending card stays
        assertEquals(1, rows(chat).size());
        input.setText("喵");
        click(chat.findViewById(R.id.btn_send));
        // Cat's dialogue row is unmuted and holds only her message, while Bob's keeps its mute,
        // his name and the last text sent to him before the switch.
        assertEquals(0, dialogue(cat).getIsNoticeDisturb());
        assertEquals("喵", dialogue(cat).getContent());
        assertEquals(1, dialogue(bob).getIsNoticeDisturb());
        assertEquals("小波", dialogue(bob).getReceiveUserName());
        assertEquals("在吗?", dialogue(bob).getContent());
    }

    @Test
    public void olderPagesLoadedAfterNewMessagesRepeatNoneAndSkipNone() throws Exception {
        phone(ann);
        ChatActivity first = chat(bob, "小波");
        EditText input = first.findViewById(R.id.et_chat_message_content);
        // 65 messages, then the screen is reopened and 2 more are sent, so older pages load after
        // new rows have been added at the top.
        for (int i = 1; i <= 65; i++) {
            input.setText("第" + i + "条");
            click(first.findViewById(R.id.btn_send));
        }
        first.finish();
        ChatActivity chat = chat(bob, "小波");
        input = chat.findViewById(R.id.et_chat_message_content);
        for (int i = 66; i <= 67; i++) {
            input.setText("第" + i + "条");
            click(chat.findViewById(R.id.btn_send));
        }
        // the user scrolls up to the oldest until no page is left
        chat.recyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Each pass scrolls to the last loaded position; the loop ends when a pass adds no row.
        for (int loaded = 0; loaded != rows(chat).size(); ) {
            loaded = rows(chat).size();
            chat.recyclerView.scrollToPosition(loaded);
            Screens.idle();
        }
        Set<String> shown = new HashSet<>();
        for (ChatItemModel row : rows(chat)) {
            shown.add(row.getContent());
        }
        // 67 rows and 67 distinct texts: no message is repeated and none is skipped.
        assertEquals(67, rows(chat).size());
        assertEquals(67, shown.size());
    }

    @Test
    public void aMessageSentWhileAReadReceiptIsOnItsWayStaysUnread() throws Exception {
        phone(ann);
        // Ann's message is sent while the IM is up and kept for Bob's next login.
        im.send(bob, new ECTextMessageBody("在吗"));
        phone(bob);
        // no receipt goes out while the IM is down
        ECDevice.logout(() -> { });
        ChatActivity bobs = chat(ann, "安安");
        later(1);
        ChatItemModel got = rows(bobs).get(0);
        // Bob logs in again, bringing the IM back while his chat screen stays open.
        phone(bob);
        // dragging the list sends the receipt; a reply goes out before the answer comes
        bobs.recyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        bobs.recyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 400, 0));
        EditText input = bobs.findViewById(R.id.et_chat_message_content);
        input.setText("在");
        bobs.findViewById(R.id.btn_send).performClick();
        Screens.idle();
        // Ann's message is now marked read, but row 0 is Bob's own newer reply, which must still
        // read as unread.
        assertEquals("1", got.getReadMsg());
        assertEquals("未读", text(row(bobs, 0), R.id.readTv));
    }

    /** Bob's shop with one service released, as its detail screen loads it. */
    private ServiceDetailBean serviceOfBob() throws Exception {
        // release() returns the new service's id, which is then used to fetch its detail.
        server.use(bob);
        openShop(server, "波波工作室");
        String service = release(server, "Logo设计", "2", "21", "300");
        return JSON.parseObject(server.post("store/productBaseInfo/detail", "productId=" + service)
                .getString("data"), ServiceDetailBean.class);
    }

    /** Opens the chat with a user as IMChatUtil does from the screens that offer it. */
    private ChatActivity chat(String user, String nick) throws Exception {
        // A plain Activity acts as the caller, so the intent IMChatUtil starts can be read back
        // from it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IMChatUtil.startChatActivity(from, user, nick, "");
        return (ChatActivity) next(from);
    }

    private Activity next(Activity from) throws Exception {
        // Screens.next builds the activity that from started; keeping it in screens lets tearDown
        // finish it.
        Activity screen = Screens.next(from);
        screens.add(screen);
        return screen;
    }

    /**
     * The account goes on on its own phone: the IM logs out and logs this account in, and the chat
     * records on the phone are this account's.
     */
    private void phone(String user) throws Exception {
        ImAccounts.reset();
        ChatRecordHelper helper = DbUtil.getChatRecordHelper();
        // The table is saved under the user id cached until now, then emptied and refilled with
        // the next user's saved records, so a user never seen before starts with an empty table.
        records.put(ShareCacheHelper.getUserId(app), helper.queryBuilder().list());
        helper.deleteAll();
        if (records.containsKey(user)) {
            helper.saveOrUpdate(records.get(user));
        }
        // Logging in last lets messages kept for the user land on top of the restored records.
        im.login(user);
    }

    /** Lets the screens' delayed work (a read receipt sent once the list is laid out) run. */
    private static void later(int seconds) {
        // Advances the main looper's clock by the given seconds and runs every task that falls
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** A picture saved to the phone's gallery (its DCIM album) as a camera app saves it. */
    private void gallery(String name, int color) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // RELATIVE_PATH DCIM/ puts the picture in the album that the album list names DCIM.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = app.getContentResolver().openOutputStream(
                app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static List<ChatItemModel> rows(ChatActivity chat) {
        // The adapter's data list, newest first.
        return ((ChatAdapter) chat.recyclerView.getAdapter()).getData();
    }

    private static View row(ChatActivity chat, int position) {
        // Only laid-out positions have a view holder, so a position that is not on screen would
        // give null here.
        return chat.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private DialogueModel dialogue(String with) {
        // The cached user's dialogue row with the given contact, or null if there is none.
        return DbUtil.getDialogueHelper().queryBuilder()
                .where(DialogueModelDao.Properties.SendUserId.eq(ShareCacheHelper.getUserId(app)),
                        DialogueModelDao.Properties.DialoguleId.eq(with)).unique();
    }

    /** The grid of the panel's page in view (emojis, or the "more" functions). */
    private static GridView grid(ChatActivity chat, int pager) {
        ViewPager panel = chat.findViewById(pager);
        // Returns the first GridView child of the pager.
        for (int i = 0; i < panel.getChildCount(); i++) {
            if (panel.getChildAt(i) instanceof GridView) {
                return (GridView) panel.getChildAt(i);
            }
        }
        // Fails the test instead of returning null when the pager holds no grid.
        throw new AssertionError("no grid in the panel");
    }
}
