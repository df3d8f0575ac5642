package com.melvelio.monkey.yuntongxun.module.chatrecord;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.DialogueModelDao;
import com.melvelio.monkey.db.helper.ChatRecordHelper;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;
import com.melvelio.monkey.yuntongxun.imsdk.SDKCoreHelper;
import com.melvelio.monkey.yuntongxun.module.dialogue.DialogueModel;
import com.melvelio.monkey.yuntongxun.tools.IMChatUtil;
import com.yuntongxun.ecsdk.ECDevice;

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

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 1:1 chat (ChatActivity) between two accounts over the IM stand-in. The two accounts stand
 * for two phones: phone(user) logs that account in to the IM afresh with its own chat records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<String, UserInfoBean> infos = new HashMap<>();
    private final Map<String, List<ChatItemModel>> records = new HashMap<>();
    private final List<ChatActivity> chats = new ArrayList<>();
    private String ann;
    private String bob;

    @Before
    public void twoAccounts() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA);
        bob = account("13700000002", "小波");
        ann = account("13700000001", "安安");
    }

    @After
    public void tearDown() {
        for (ChatActivity chat : chats) {
            chat.finish();
        }
        ECDevice.unInitial();
        SDKCoreHelper.release();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textWithAnEmojiReachesTheOtherAccountWhoseReadingShowsAsRead() throws Exception {
        phone(ann);
        ChatActivity chat = chat(bob, "小波");
        assertEquals("小波", chat.tvTitle.getText().toString());
        EditText input = chat.findViewById(R.id.et_chat_message_content);
        input.setText("你好");
        click(chat.findViewById(R.id.ibtn_chat_expression));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.rlyt_input_expression_choose).getVisibility());
        GridView faces = grid(chat.findViewById(R.id.vp_input_expression_list));
        faces.performItemClick(null, 0, 0);
        assertEquals("你好[微笑]", input.getText().toString());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.btn_send).getVisibility());
        click(chat.findViewById(R.id.btn_send));

        assertEquals("", input.getText().toString());
        ChatItemModel sent = rows(chat).get(0);
        assertEquals("你好[微笑]", sent.getContent());
        assertEquals(ChatItemModel.RIGHT_MSG_TEXT, sent.getItemType());
        View row = row(chat, 0);
        assertEquals(View.GONE, row.findViewById(R.id.sendingPb).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.resendIv).getVisibility());
        assertEquals("未读", text(row, R.id.readTv));
        assertEquals("你好[微笑]", dialogue(bob).getContent());

        phone(bob);
        ChatActivity bobs = chat(ann, "安安");
        ChatItemModel got = rows(bobs).get(0);
        assertEquals(ChatItemModel.LEFT_MSG_TEXT, got.getItemType());
        TextView content = row(bobs, 0).findViewById(R.id.contentETv);
        assertEquals("你好[微笑]", content.getText().toString());
        assertEquals(1, ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class).length);
        assertEquals("安安", dialogue(ann).getReceiveUserName());
        Screens.screenshot(bobs, "chat_received");
        later(1);
        assertEquals("1", got.getReadMsg());
        bobs.finish();

        phone(ann);
        waitFor(() -> "已读".equals(text(row(chat, 0), R.id.readTv)));
        Screens.screenshot(chat, "chat_sent_read");
    }

    /** Opens the chat with a user as IMChatUtil does from the screens that offer it. */
    private ChatActivity chat(String user, String nick) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IMChatUtil.startChatActivity(from, user, nick, "");
        ChatActivity chat = (ChatActivity) Screens.next(from);
        chats.add(chat);
        return chat;
    }

    /**
     * The account goes on on its own phone: the IM logs out and logs this account in, and the chat
     * records on the phone are this account's.
     */
    private void phone(String user) throws Exception {
        ECDevice.unInitial();
        SDKCoreHelper.release();
        ChatRecordHelper helper = DbUtil.getChatRecordHelper();
        String current = ShareCacheHelper.getUserId(app);
        records.put(current, helper.queryBuilder().list());
        helper.deleteAll();
        if (records.containsKey(user)) {
            helper.saveOrUpdate(records.get(user));
        }
        server.use(user);
        ShareCacheHelper.saveUserInfo(app, infos.get(user));
        ShareCacheHelper.saveNickName(app, infos.get(user).getNickName());
        SDKCoreHelper.init();
        waitFor(() -> ECDevice.getECChatManager() != null);
        Screens.idle();
    }

    /** Lets the screens' delayed work (a read receipt sent once the list is laid out) run. */
    private static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String account(String phone, String nick) throws Exception {
        String id = server.signIn(phone, "abc12345");
        server.post("user/userAuth/submitNickname", "nickName=" + URLEncoder.encode(nick, "UTF-8") + "&userAvatar=");
        infos.put(id, JSON.parseObject(server.post("user/userAuth/getUserBaseInfo", "").getString("data"), UserInfoBean.class));
        return id;
    }

    private static List<ChatItemModel> rows(ChatActivity chat) {
        return ((ChatAdapter) chat.recyclerView.getAdapter()).getData();
    }

    private static View row(ChatActivity chat, int position) {
        RecyclerView.ViewHolder holder = chat.recyclerView.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private DialogueModel dialogue(String with) {
        return DbUtil.getDialogueHelper().queryBuilder()
                .where(DialogueModelDao.Properties.SendUserId.eq(ShareCacheHelper.getUserId(app)),
                        DialogueModelDao.Properties.DialoguleId.eq(with)).unique();
    }

    private static GridView grid(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof GridView) {
                return (GridView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no grid in the panel");
    }
}
