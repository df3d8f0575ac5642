/*
 * Tests the message centre with two IM accounts from ImAccounts: in setUp ann sends bob a text and
 * bob is left logged in, so every test sees bob's side with one chat from ann. Platform notices
 * seeded with ApiServer.notice reach the list only after push() broadcasts a push-notification
 * intent that makes the app fetch them. Rows are checked through assertRow (name, content, unread
 * badge), links in notices are followed through link(), and unreadOnServer() asks the server how
 * many notices remain unread. tearDown resets ImAccounts after each test.
 */
package com.melvelio.monkey.module.tabmessage;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.ChatItemModelDao;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.projectdetail.ProjectDetailActivity;
import com.melvelio.monkey.module.service.orders.detail.OrderDetailActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;
import com.melvelio.monkey.yuntongxun.ImAccounts;
import com.melvelio.monkey.yuntongxun.module.chatrecord.ChatActivity;
import com.melvelio.monkey.yuntongxun.module.dialogue.DialogueModel;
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

import java.io.IOException;
import java.io.UncheckedIOException;

import stub.apiserver.ApiServer;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message centre (MessageActivity, MessageFragment, MessageDetailActivity): chats received over
 * the IM and the notices the platform sent, which the app fetches when a push tells of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessageActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Field initialisers run in declaration order, so server is already set when ImAccounts
     * receives it.
     */
    private final ImAccounts im = new ImAccounts(server);
    private String ann;
    private String bob;

    @Before
    public void setUp() throws Exception {
        ann = im.add("13700000001", "安安");
        bob = im.add("13700000002", "小波");
        // ann must be logged in to send; bob logs in last and becomes the user whose messages the
        // screen shows.
        im.login(ann);
        im.send(bob, new ECTextMessageBody("你好"));
        im.login(bob);
    }

    @After
    public void tearDown() {
        ImAccounts.reset();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listsChatsAndNoticesAndANoticeReadStaysRead() throws Exception {
        ApiServer.notice(bob, DialogueModel.TYPE_PROJECT, "您发布的项目【官网改版】收到了新的申请", "P100", null);
        MessageActivity messages = Screens.start(MessageActivity.class);
        // The seeded notice appears only after this broadcast, as the screen does not fetch it by
        // itself here.
        push();
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        // Polls until the adapter holds more than two items, which signals that the fetched notice
        // has landed.
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        // The project notice row sits above ann's chat, each with an unread badge of 1.
        assertRow(list, 0, "项目动态", "您发布的项目【官网改版】收到了新的申请", "1");
        assertRow(list, 1, "安安", "你好", "1");
        Screens.screenshot(messages, "message_list");

        click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent chat = shadowOf(messages).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(ann, chat.getStringExtra("USER_ID"));

        click(list.findViewHolderForAdapterPosition(0).itemView);
        // Screens.next returns the activity the click started, so the detail screen's views can be
        // read.
        Activity detail = Screens.next(messages);
        assertEquals("项目动态", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        TextView notice = ((RecyclerView) detail.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contentTv);
        assertEquals("您发布的项目【官网改版】收到了新的申请", notice.getText().toString());
        Screens.screenshot(detail, "message_notices");
        link(notice);
        Intent project = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("P100", project.getStringExtra("PROJECT_NO"));
        // Opening the notice list marks the notice read on the server; the wait ends once the
        // unread count reaches 0.
        waitFor(() -> unreadOnServer() == 0);
        detail.finish();
        // A null unread argument asserts that the badge is hidden once the detail screen is
        // closed.
        assertRow(list, 0, "项目动态", "您发布的项目【官网改版】收到了新的申请", null);

        // the next fetch brings only the new notice: the one read stays read
        ApiServer.notice(bob, DialogueModel.TYPE_PROJECT, "您发布的项目【小程序】收到了新的申请", "P101", null);
        push();
        // Waits until row 0 holds the new 小程序 notice before checking its badge.
        waitFor(() -> ((MessageAdapter) list.getAdapter()).getData().get(0).getContent().contains("小程序"));
        // The badge reads 1 rather than 2, because the earlier notice stays read.
        assertRow(list, 0, "项目动态", "您发布的项目【小程序】收到了新的申请", "1");
    }

    @Test
    public void serviceAndSystemNoticesHaveTheirOwnListsAndLinks() throws Exception {
        // An order notice whose JSON extra carries msg_type 4; the later link opens the order O1.
        ApiServer.notice(bob, DialogueModel.TYPE_ORDER, "您的订单【ORD1】卖家已发货", "O1", "{\"msg_type\":\"4\"}");
        ApiServer.notice(bob, DialogueModel.TYPE_SYS, "平台将于今晚维护", null, null);
        MessageActivity messages = Screens.start(MessageActivity.class);
        push();
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 3);
        // The system row comes first and the service row second.
        assertRow(list, 0, "系统消息", "平台将于今晚维护", "1");
        assertRow(list, 1, "服务动态", "您的订单【ORD1】卖家已发货", "1");

        click(list.findViewHolderForAdapterPosition(1).itemView);
        Activity service = Screens.next(messages);
        assertEquals("服务动态", ((TextView) service.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView notices = service.findViewById(R.id.recyclerView);
        // The service list holds only the order notice, not the system one.
        assertEquals(1, notices.getAdapter().getItemCount());
        link(notices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contentTv));
        Intent order = shadowOf(service).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("O1", order.getStringExtra("PRODUCT_ORDER_ID"));

        click(list.findViewHolderForAdapterPosition(0).itemView);
        Activity system = Screens.next(messages);
        assertEquals("系统消息", ((TextView) system.findViewById(R.id.tv_title)).getText().toString());
        notices = system.findViewById(R.id.recyclerView);
        assertEquals(1, notices.getAdapter().getItemCount());
        assertEquals("平台将于今晚维护", ((TextView) notices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contentTv)).getText().toString());
    }

    @Test
    public void aServicePushFiledAsSystemNoticeIsCountedReadAndDeletedWithTheServiceUpdates() throws Exception {
        // Filed as TYPE_SYS but carrying msg_type 3, this notice is listed under 服务动态 below, so
        // its extra decides the row it joins.
        ApiServer.notice(bob, DialogueModel.TYPE_SYS, "您的订单【ORD2】买家已付款", "O2", "{\"msg_type\":\"3\"}");
        ApiServer.notice(bob, DialogueModel.TYPE_SYS, "平台将于今晚维护", null, null);
        MessageActivity messages = Screens.start(MessageActivity.class);
        push();
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 3);
        assertRow(list, 0, "系统消息", "平台将于今晚维护", "1");
        assertRow(list, 1, "服务动态", "您的订单【ORD2】买家已付款", "1");

        click(list.findViewHolderForAdapterPosition(1).itemView);
        Screens.next(messages).finish();
        // Opening the service list marks only the order notice read; the maintenance notice keeps
        // the server's unread count at 1.
        waitFor(() -> unreadOnServer() == 1);
        assertRow(list, 1, "服务动态", "您的订单【ORD2】买家已付款", null);

        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        // Deleting the system row removes only the maintenance notice from the local table; the
        // order notice filed as system stays, leaving a count of 1.
        assertEquals(1, DbUtil.getNoticeHelper().queryBuilder().count());
    }

    @Test
    public void deletingAChatDropsItsRecords() throws Exception {
        // No push is sent here, so ann's chat is the only row.
        MessageActivity messages = Screens.start(MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        assertRow(list, 0, "安安", "你好", "1");

        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        assertEquals(0, ((MessageAdapter) list.getAdapter()).getData().size());
        // The chat records whose dialogue id is ann are gone from the local database, not just the
        // row from the list.
        assertEquals(0, DbUtil.getChatRecordHelper().queryBuilder().where(ChatItemModelDao.Properties.DialoguleId.eq(ann)).count());
    }

    @Test
    public void loggedOutItAsksToLogIn() throws Exception {
        // Clears the cached login, so the screen opens in its logged-out state.
        ShareCacheHelper.cleaCache(app);
        MessageActivity messages = Screens.start(MessageActivity.class);
        assertEquals(View.VISIBLE, messages.findViewById(R.id.ll_no_login).getVisibility());
        assertEquals(View.GONE, messages.findViewById(R.id.refreshLayout).getVisibility());
        click(messages.findViewById(R.id.tv_login));
        assertEquals(LoginActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }

    /** A push notification arrives; the app fetches the notices it tells of. */
    private void push() {
        // Category and package are both set to the app's own package, so only the app's receivers
        // get this notification-received broadcast.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        // Idles so the receiver and the fetch it triggers run before the caller reads the list.
        Screens.idle();
    }

    /**
     * IOException is rethrown unchecked so this method can be called inside waitFor lambdas.
     */
    private int unreadOnServer() {
        try {
            // The unread figure is read from the count field of the response's data object.
            return server.post("message/noticePushRecord/getUnReadList", "").getJSONObject("data").getIntValue("count");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void assertRow(RecyclerView list, int position, String name, String content, String unread) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(name, ((TextView) row.findViewById(R.id.nameTv)).getText().toString());
        assertEquals(content, ((TextView) row.findViewById(R.id.contentTv)).getText().toString());
        TextView count = row.findViewById(R.id.unreadTv);
        // A null unread means the badge must be GONE; otherwise it must be VISIBLE and show
        // exactly that text.
        assertEquals(unread == null ? View.GONE : View.VISIBLE, count.getVisibility());
        if (unread != null) {
            assertEquals(unread, count.getText().toString());
        }
    }

    private static void link(TextView text) {
        // Collects ClickableSpans over the whole text, which must be Spanned; the assertion fails
        // when the notice has no link.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertTrue(links.length > 0);
        // Runs the first span's onClick directly, then idles so the activity start it triggers is
        // recorded.
        links[0].onClick(text);
        Screens.idle();
    }
}
