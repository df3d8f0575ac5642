/*
 * Three tests drive the help centre and feedback screens against the server rule. Questions saved
 * through the server are listed with the latest first, and a row opens the web page for its own
 * id. Feedback with a type, a class, a description and a camera picture ends on a success dialog,
 * closes itself two seconds later, and shows up in the history and its detail screen. Guests are
 * sent to login, and incomplete feedback is refused. The helpers choose wheel options and read
 * RecyclerView rows, using the help list's id on HelpActivity and the base list's id on other
 * screens.
 */
package com.melvelio.monkey.module.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.lib.WheelView;
import com.melvelio.monkey.R;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.setpass.SubmitSuccessDialog;
import com.melvelio.monkey.module.web.WebPagerActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The help centre: its questions, customer-service chat, feedback with a picture and the history
 * of one's feedback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HelpActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheQuestionsAndOpensOneAndTheChatIsUnavailable() throws Exception {
        server.signIn("13900001811", "abc12345");
        // the platform's help questions, as its back office keeps them
        server.post("public/questionHelp/save", "type=2&title=如何把余额提现到支付宝？");
        // The second question's id is kept to check the URL its row opens.
        String id = server.post("public/questionHelp/save", "type=2&title=服务订单多久自动确认收货？").getJSONObject("data").getString("id");
        HelpActivity help = Screens.start(HelpActivity.class);
        // rows idles the main looper on each poll, so adapter updates become visible.
        waitFor(() -> rows(help) == 2);
        click(help.findViewById(R.id.updateLayout));
        // The refresh icon's animation is cleared when loading ends, so waiting for a null
        // animation waits out the reload.
        waitFor(() -> help.findViewById(R.id.updateIv).getAnimation() == null);
        // The question saved last is in the first row.
        assertEquals("服务订单多久自动确认收货？", text(row(help, 0), R.id.tittleTv));
        Screens.screenshot(help, "help");

        click(row(help, 0));
        Intent answer = shadowOf(help).getNextStartedActivity();
        assertEquals(WebPagerActivity.class.getName(), answer.getComponent().getClassName());
        // The URL ends in the question's id, so each row opens its own answer page.
        assertTrue(answer.getStringExtra("URL").endsWith("/helpfeedback/helpcon/" + id));
        click(help.findViewById(R.id.serviceBtn));
        assertEquals("在线客服暂不可用，请拨打客服电话", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sendsFeedbackWithAPictureAndFindsItInTheHistory() throws Exception {
        server.signIn("13900001812", "abc12345");
        HelpActivity help = Screens.start(HelpActivity.class);
        click(help.findViewById(R.id.feedbackBtn));
        FeedBackActivity feedback = (FeedBackActivity) Screens.next(help);
        // The phone field is prefilled with the signed-in account's number.
        assertEquals("13900001812", text(feedback.getWindow().getDecorView(), R.id.phoneEdit));
        pick(feedback, R.id.typeLayout, 1);
        // Both pickers take position 1; the saved record checked below shows feedbackType "1" and
        // problemType "服务".
        pick(feedback, R.id.classLayout, 1);
        ((TextView) feedback.findViewById(R.id.descEdit)).setText("订单列表加载很慢");
        // The counter shows length/200: eight characters give "8/200".
        assertEquals("8/200", text(feedback.getWindow().getDecorView(), R.id.countTv));
        // The first grid cell opens a list dialog. Item 1 is chosen, and the camera result is then
        // supplied by Screens.answerCamera.
        click(((RecyclerView) feedback.findViewById(R.id.recyclerView)).getChildAt(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Screens.answerCamera(feedback);
        // Waits until the private imgBatchNo field holds the batch number the upload produced.
        waitFor(() -> !"".equals(ReflectionHelpers.getField(feedback, "imgBatchNo")));
        Screens.screenshot(feedback, "feedback");
        click(feedback.findViewById(R.id.commitBtn));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SubmitSuccessDialog);
        assertEquals("反馈成功", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_submit_success_title));
        // Advances the main looper two seconds so the screen's delayed close after the success
        // dialog runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(feedback.isFinishing());
        JSONObject sent = server.post("public/feedbackInfo/myFeedbackList", "").getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals("1", sent.getString("feedbackType"));
        assertEquals("服务", sent.getString("problemType"));
        // The picture is stored under the upload's batch number, sent as pictureUrl.
        assertEquals(ReflectionHelpers.getField(feedback, "imgBatchNo"), sent.getString("pictureUrl"));

        click(help.findViewById(R.id.tv_right));
        // tv_right on the help screen opens the feedback history.
        FBHistoryActivity history = (FBHistoryActivity) Screens.next(help);
        waitFor(() -> rows(history) == 1);
        assertEquals("订单列表加载很慢", text(row(history, 0), R.id.contentTv));
        Screens.screenshot(history, "feedback_history");
        click(row(history, 0));
        // Tapping a history row opens another FBHistoryActivity, this time as the detail view.
        FBHistoryActivity detail = (FBHistoryActivity) Screens.next(history);
        waitFor(() -> rows(detail) == 1);
        assertEquals("反馈详情", text(detail.getWindow().getDecorView(), R.id.tv_title));
        // The detail row shows the server's createTime as sent.
        assertEquals(sent.getString("createTime"), text(row(detail, 0), R.id.timeTv));
    }

    @Test
    public void refusesFeedbackWithoutCategoryOrDescriptionAndAsksGuestsToLogIn() throws Exception {
        HelpActivity guest = Screens.start(HelpActivity.class);
        // Both buttons need a login, so each tap by a guest starts LoginActivity.
        for (int button : new int[]{R.id.feedbackBtn, R.id.tv_right}) {
            click(guest.findViewById(button));
            assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        }
        server.signIn("13900001813", "abc12345");
        FeedBackActivity feedback = Screens.start(FeedBackActivity.class);
        click(feedback.findViewById(R.id.commitBtn));
        // The category is checked before the description.
        assertEquals("请选择所属分类", ShadowToast.getTextOfLatestToast());
        pick(feedback, R.id.classLayout, 0);
        click(feedback.findViewById(R.id.commitBtn));
        assertEquals("问题描述不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof SubmitSuccessDialog);
        // No success dialog appeared and the server holds no feedback for this account.
        assertEquals(0, server.post("public/feedbackInfo/myFeedbackList", "").getJSONObject("data").getIntValue("count"));
    }

    /**
     * Opens the field's picker, sets wheel options1 to the position and confirms with finishTv.
     */
    private static void pick(Activity screen, int field, int position) {
        click(screen.findViewById(field));
        ((WheelView) screen.findViewById(R.id.options1)).setCurrentItem(position);
        click(screen.findViewById(R.id.finishTv));
    }

    /**
     * Idles first so pending list updates are applied. The adapter is read as a BaseQuickAdapter
     * to count its data rather than laid-out views.
     */
    private static int rows(Activity screen) {
        Screens.idle();
        RecyclerView list = screen.findViewById(screen instanceof HelpActivity ? R.id.recyclerView : R.id.base_recycler_view);
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(screen instanceof HelpActivity ? R.id.recyclerView : R.id.base_recycler_view);
        // Returns the laid-out row view at that adapter position.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
