/*
 * Drives QuestionDetailActivity under Robolectric against the ApiServerRule server, covering
 * reading, answering, replying, liking, following, collecting, reporting, accepting an answer and
 * the asker's edit, close and delete menu. Before each test one user signs in and publishes a
 * question that is then approved, so the detail screen has something to load; later signIn calls
 * act as other users, and server.use switches back to the asker. Screens are opened with open,
 * which finishes the web view's progress and waits for the data layout, or with start where an
 * error page is expected. Input goes through the keyboard dialog tagged "dialog", found in
 * whichever fragment manager hosts it. Results are checked both on screen and by querying the
 * server's lists for this question.
 */
package com.melvelio.monkey.module.question.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.drawable.GradientDrawable;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.model.bean.question.QuestionBean;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.question.add.AddQuestionActivity;
import com.melvelio.monkey.module.question.comment.QuestionCommentAdapter;
import com.melvelio.monkey.module.question.comment.QuestionCommentFragment;
import com.melvelio.monkey.module.share.ShareDialogFragment;
import com.melvelio.monkey.module.tabfind.blogcomment.KeyBoardDailog;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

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

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.time.Duration;

import stub.apiserver.ApiServer;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A question's detail (QuestionDetailActivity with its answer sheet QuestionCommentFragment, the
 * "more" menu and the report, answer and confirm dialogs) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QuestionDetailActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    /**
     * The asker's user id, kept so server.use can act as the asker again after others sign in.
     */
    private String asker;
    /**
     * The question id, sent as questionId in every server query this class makes.
     */
    private String question;

    @Before
    public void askerPublishesAQuestion() throws Exception {
        // signIn also sets the nickname, which the screen shows as the author name.
        asker = signIn("13900009001", "提问的人");
        question = ask(server, "列表滑动卡顿怎么办？", "1", "11");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void readsTheQuestionAndAnswersItOpenlyAndAnonymously() throws Exception {
        // From here requests act as this second user, whose nickname the answer rows show.
        signIn("13900009002", "回答的人");
        QuestionDetailActivity detail = open(question);
        assertEquals("列表滑动卡顿怎么办？", detail.tittleTv.getText().toString());
        assertEquals("提问的人", detail.nameTv.getText().toString());
        assertEquals("+关注", detail.focusBtn.getText().toString());

        // true ticks publicCB, so the answer shows its author.
        answer(detail, "用DiffUtil只刷新变了的行", true);
        waitFor(() -> answers(detail) == 1);
        assertEquals("回答的人", text(row(detail, 0), R.id.itemNameTv));
        // commentTv shows the answer count.
        assertEquals("1", detail.commentTv.getText().toString());

        answer(detail, "图片按需加载", false);
        waitFor(() -> answers(detail) == 2);
        // The anonymous answer is listed first with an empty name, and the server records it with
        // accessControl "1"; open answers send "0".
        assertEquals("", text(row(detail, 0), R.id.itemNameTv));
        assertEquals("回答的人", text(row(detail, 1), R.id.itemNameTv));
        assertEquals("1", list("qa/answer/listAnswers").getJSONObject(0).getString("accessControl"));
        Screens.screenshot(detail, "question_detail");
    }

    @Test
    public void showsWhenTheQuestionWasPublished() throws Exception {
        String published = answer("qa/question/query/detail").getJSONObject("data").getString("publishTime");
        QuestionDetailActivity detail = open(question);
        // Characters 5–6 and 8–9 of the server's publishTime are the month and day shown after
        // "发布时间".
        assertEquals("发布时间 " + published.substring(5, 7) + "月" + published.substring(8, 10) + "日", detail.timeTv.getText().toString());
    }

    @Test
    public void followsTheAskerAndCollectsTheQuestionUntilUncollected() throws Exception {
        signIn("13900009002", "回答的人");
        QuestionDetailActivity detail = open(question);
        // The follow button's background fill, read before following, so the change can be
        // compared.
        int follow = fill(detail.focusBtn);
        click(detail.focusBtn);
        waitFor(() -> "已关注".equals(detail.focusBtn.getText().toString()));
        // Both follow buttons must change fill once followed, and their text must keep a contrast
        // of at least 3 against it.
        for (TextView button : new TextView[]{detail.focusBtn, detail.topFocusBtn}) {
            assertNotEquals(follow, fill(button));
            assertTrue(ColorUtils.calculateContrast(button.getCurrentTextColor(), fill(button)) >= 3);
        }
        TextView answerBox = detail.findViewById(R.id.contentTv);
        // The answer input must stay light (luminance above 0.8), with text contrast of at least
        // 2.5.
        assertTrue(ColorUtils.calculateLuminance(fill(answerBox)) > 0.8);
        assertTrue(ColorUtils.calculateContrast(answerBox.getCurrentTextColor(), fill(answerBox)) >= 2.5);
        click(detail.collectIv);
        waitFor(() -> collected(detail));

        // A fresh screen loads the follow and collect state from the server, not from the previous
        // screen.
        QuestionDetailActivity again = open(question);
        assertEquals("已关注", again.focusBtn.getText().toString());
        assertTrue(collected(again));
        click(again.collectIv);
        waitFor(() -> !collected(again));
        assertFalse(collected(open(question)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void likesRepliesToAndReportsAnAnswerOnAnotherUsersQuestion() throws Exception {
        signIn("13900009002", "回答的人");
        // The answer is posted through the API as the second user; a third user then views it.
        answerAsApp("用DiffUtil只刷新变了的行");
        signIn("13900009003", "路过的人");
        QuestionDetailActivity detail = open(question);
        View row = row(detail, 0);
        // Only the asker sees the accept button on answers.
        assertEquals(View.GONE, row.findViewById(R.id.itemChooseTv).getVisibility());

        click(row.findViewById(R.id.itemLikeBtn));
        // The like reaches the server as praiseNum 1.
        waitFor(() -> list("qa/answer/listAnswers").getJSONObject(0).getIntValue("praiseNum") == 1);

        click(row.findViewById(R.id.itemReplyBtn));
        QuestionCommentFragment sheet = sheet(detail);
        assertEquals(View.GONE, sheet.getView().findViewById(R.id.itemChooseTv).getVisibility());
        // The sheet hosts its own keyboard dialog, so it is looked up in the sheet's child
        // fragment manager.
        send(sheet.getChildFragmentManager(), "同问，数据量大时呢？");
        waitFor(() -> replies(sheet) == 1);
        assertEquals("1条回复", ((TextView) sheet.getView().findViewById(R.id.tittleTv)).getText().toString());
        // The row on the detail screen picks up the new reply count as well.
        waitFor(() -> "1条回复".equals(text(row(detail, 0), R.id.itemCountTv)));

        // Position 1 in the sheet is the newest reply; replying to it prefixes the text with "@"
        // and that reply's author name.
        click(list(sheet).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemReplyBtn));
        send(sheet.getChildFragmentManager(), "补充一下");
        waitFor(() -> replies(sheet) == 2);
        assertEquals("@路过的人 补充一下", text(list(sheet).findViewHolderForAdapterPosition(1).itemView, R.id.expandable_text));
        Screens.screenshot(sheet.getDialog().getWindow().getDecorView(), "question_answer_sheet");
        click(sheet.getView().findViewById(R.id.closeIv));

        click(row(detail, 0).findViewById(R.id.itemReportBtn));
        Dialog report = ShadowDialog.getLatestDialog();
        click(report.findViewById(R.id.rBtn1));
        click(report.findViewById(R.id.confirmBtn));
        waitFor(() -> !report.isShowing());
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // The answer report reaches the server's illegal list with objectType "4".
        assertEquals("4", list("qa/illegal/getList").getJSONObject(0).getString("objectType"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAskerAcceptsTheBestAnswer() throws Exception {
        signIn("13900009002", "回答的人");
        answerAsApp("用DiffUtil只刷新变了的行");
        // Acts as the asker again without signing in.
        server.use(asker);
        QuestionDetailActivity detail = open(question);
        // The asker cannot collect their own question, so the icon is hidden.
        assertEquals(View.GONE, detail.collectIv.getVisibility());

        click(row(detail, 0).findViewById(R.id.itemChooseTv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        // Accepting is asynchronous; the best-answer block then shows the accepted answerer with
        // the best badge.
        waitFor(() -> detail.bestLayout.getVisibility() == View.VISIBLE);
        assertEquals("回答的人", detail.itemNameTv.getText().toString());
        assertEquals(View.VISIBLE, detail.itemBestIv.getVisibility());
        waitFor(() -> detail.ivRight.getVisibility() == View.GONE);
        assertEquals(View.GONE, row(detail, 0).findViewById(R.id.itemChooseTv).getVisibility());
        // Once an answer is accepted, the menu icon and accept buttons go and the follow button
        // becomes a share button.
        assertEquals("分享", detail.focusBtn.getText().toString());
        Screens.screenshot(detail, "question_best_answer");
    }

    @Test
    public void theAskerEditsClosesAndDeletesTheQuestionFromTheMenu() throws Exception {
        // The asker from the setup is still the signed-in user.
        QuestionDetailActivity detail = open(question);
        PopupWindow menu = menu(detail);
        // Delete is hidden while the question is open and appears only after it has been closed.
        assertEquals(View.GONE, menu.getContentView().findViewById(R.id.deleteTv).getVisibility());
        click(menu.getContentView().findViewById(R.id.editTv));
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddQuestionActivity.class.getName(), edit.getComponent().getClassName());
        // Edit hands AddQuestionActivity the whole question bean, carrying this question's id.
        assertEquals(question, ((QuestionBean) edit.getSerializableExtra("question")).getId());

        // The menu is reopened before each action, since menu clicks the icon again and takes the
        // latest popup.
        click(menu(detail).getContentView().findViewById(R.id.closeTv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        waitFor(() -> "关闭成功".equals(ShadowToast.getTextOfLatestToast()));
        // The close reaches the server as "已关闭" (closed).
        waitFor(() -> "已关闭".equals(answer("qa/question/query/detail").getJSONObject("data").getString("questionStateName")));

        PopupWindow closed = menu(detail);
        waitFor(() -> closed.getContentView().findViewById(R.id.deleteTv).getVisibility() == View.VISIBLE);
        click(closed.getContentView().findViewById(R.id.deleteTv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        waitFor(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After deletion the server answers the detail query with code 404.
        assertEquals(404, answer("qa/question/query/detail").getIntValue("code"));
    }

    @Test
    public void aVisitorSharesAndReportsTheQuestionGivingAReasonWhereOneIsNeeded() throws Exception {
        signIn("13900009002", "回答的人");
        QuestionDetailActivity detail = open(question);
        PopupWindow menu = menu(detail);
        // Visitors get share and report but no edit.
        assertEquals(View.GONE, menu.getContentView().findViewById(R.id.editTv).getVisibility());
        click(menu.getContentView().findViewById(R.id.shareTv));
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("问答") instanceof ShareDialogFragment);

        click(menu(detail).getContentView().findViewById(R.id.reportTv));
        Dialog report = ShadowDialog.getLatestDialog();
        // Reason 3 needs written text: confirming empty is refused with a toast and the dialog
        // stays open.
        click(report.findViewById(R.id.rBtn3));
        click(report.findViewById(R.id.confirmBtn));
        assertEquals("举报原因不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isShowing());
        ((EditText) report.findViewById(R.id.contentEdit)).setText("标题党");
        click(report.findViewById(R.id.confirmBtn));
        waitFor(() -> !report.isShowing());
        JSONObject saved = list("qa/illegal/getList").getJSONObject(0);
        assertEquals(question, saved.getString("objectId"));
        // The question report is stored against this question's id with illegalType "9".
        assertEquals("9", saved.getString("illegalType"));
    }

    @Test
    public void aBlankAnswerCannotBeSentAndSignedOutActionsOpenTheLogin() throws Exception {
        // The answer comes from the asker, the only user signed in so far.
        answerAsApp("先答一个");
        // Clears the stored session, so every action below opens the login and changes nothing on
        // the server.
        ShareCacheHelper.cleaCache(RuntimeEnvironment.getApplication());
        QuestionDetailActivity detail = open(question);
        click(detail.findViewById(R.id.contentTv));
        View input = keyboard(detail.getSupportFragmentManager()).getDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.contentEdit)).setText("   ");
        // Whitespace-only text leaves send disabled.
        assertFalse(input.findViewById(R.id.sendBtn).isEnabled());

        ((EditText) input.findViewById(R.id.contentEdit)).setText("我来回答");
        click(input.findViewById(R.id.sendBtn));
        assertLogin();
        click(detail.collectIv);
        assertLogin();
        click(detail.focusBtn);
        assertLogin();
        click(row(detail, 0).findViewById(R.id.itemReplyBtn));
        send(sheet(detail).getChildFragmentManager(), "我来回复");
        assertLogin();
        // Still the one answer, with no replies, and not collected: the signed-out actions never
        // reached the server.
        assertEquals(1, list("qa/answer/listAnswers").size());
        assertEquals(0, list("qa/answer/listAnswers").getJSONObject(0).getIntValue("replyNum"));
        assertFalse(collected(detail));
    }

    @Test
    public void withoutANetworkTheErrorPageShowsUntilTheNetworkComesBack() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo up = network.getActiveNetworkInfo();
        // Null active network info makes the screen treat the device as offline; the original info
        // is kept to restore it.
        shadowOf(network).setActiveNetworkInfo(null);
        QuestionDetailActivity detail = start(question);
        assertEquals(View.VISIBLE, detail.errorLayout.getVisibility());
        assertEquals(View.GONE, detail.dataLayout.getVisibility());

        shadowOf(network).setActiveNetworkInfo(up);
        // After the network is restored, the screen loads the question and swaps the error page
        // for the data.
        Screens.netUp();
        waitFor(() -> "列表滑动卡顿怎么办？".equals(detail.tittleTv.getText().toString()));
        assertEquals(View.GONE, detail.errorLayout.getVisibility());
        assertEquals(View.VISIBLE, detail.dataLayout.getVisibility());
    }

    @Test
    public void aReloadTapOnTheErrorPageShowsTheQuestion() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo up = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        QuestionDetailActivity detail = start(question);
        assertEquals(View.VISIBLE, detail.errorLayout.getVisibility());

        shadowOf(network).setActiveNetworkInfo(up);
        click(detail.findViewById(R.id.reloadBtn));
        waitFor(() -> "列表滑动卡顿怎么办？".equals(detail.tittleTv.getText().toString()));
        assertEquals(View.GONE, detail.errorLayout.getVisibility());
        assertEquals(View.VISIBLE, detail.dataLayout.getVisibility());
    }

    @Test
    public void aQuestionThatFailsToLoadShowsTheErrorPage() throws Exception {
        // An id with no question behind it: once the request fails, the loading view is hidden and
        // the error page shows.
        QuestionDetailActivity detail = start("999999");
        waitFor(() -> detail.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.loadingLayout.getVisibility());
        assertEquals(View.GONE, detail.dataLayout.getVisibility());
    }

    /** The fill colour of a view's shape background. */
    private static int fill(TextView button) {
        // Assumes the background is a GradientDrawable; its colour state list's default is the
        // fill.
        return ((GradientDrawable) button.getBackground()).getColor().getDefaultColor();
    }

    private void assertLogin() {
        // Read from the application's shadow, where the login start is recorded.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private String signIn(String phone, String nick) throws IOException {
        String id = server.signIn(phone, "abc12345");
        // The nickname is URL-encoded since it is sent as form data.
        server.post("user/userAuth/submitNickname", "nickName=" + URLEncoder.encode(nick, "UTF-8"));
        return id;
    }

    /** Posts what QuestionReplyPresenter posts for an open answer. */
    private void answerAsApp(String text) throws IOException {
        // replyId 0 makes it a top-level answer and accessControl 0 an open one.
        server.post("qa/answer/save", "questionId=" + question + "&replyId=0&content=" + URLEncoder.encode(text, "UTF-8") + "&accessControl=0");
    }

    /** What the server lists under the path for the question now. */
    private JSONArray list(String path) {
        return answer(path).getJSONObject("data").getJSONArray("list");
    }

    /**
     * Every query sends the question id and the first page of 20, whatever the path.
     */
    private JSONObject answer(String path) {
        try {
            return server.post(path, "questionId=" + question + "&pageIndex=1&pageSize=20");
        } catch (IOException e) {
            // Wrapped unchecked so the call can be used inside waitFor lambdas.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Opens the question as QuestionUtil does, with the network up, and lets its page finish
     * loading as the web view reports it.
     */
    static QuestionDetailActivity open(String id) throws InterruptedException {
        QuestionDetailActivity detail = start(id);
        // Reports the web view as fully loaded, then runs main-looper tasks posted up to 300 ms
        // ahead, so the loading view can be dismissed.
        shadowOf(detail.webView).getWebChromeClient().onProgressChanged(detail.webView, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> detail.dataLayout.getVisibility() == View.VISIBLE && detail.loadingLayout.getVisibility() == View.GONE);
        return detail;
    }

    private static QuestionDetailActivity start(String id) {
        QuestionDetailActivity detail = Screens.start(QuestionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class).putExtra("questionId", id));
        // Runs right after launch, once the screen has made its network check.
        Screens.netUp();
        return detail;
    }

    /**
     * The signed-in user asks a free question, posting what AddQuestionActivity posts, and the
     * back office approves it; returns its id.
     */
    public static String ask(ApiServerRule server, String title, String type, String subType) throws IOException {
        // Posts a free question (rewardAmountYuan 0, empty contentBatchNo, skillCode 1) whose
        // content is the title wrapped in a paragraph.
        String id = server.post("qa/question/save", "questionName=" + URLEncoder.encode(title, "UTF-8")
                + "&questionType=" + type + "&subType=" + subType + "&content=" + URLEncoder.encode("<p>" + title + "</p>", "UTF-8")
                + "&rewardAmountYuan=0&contentBatchNo=&skillCode=1").getJSONObject("data").getString("id");
        // Sets the approved state directly on the server so other users can see and answer the
        // question.
        ApiServer.audit("qa/question", id, "questionState", 11, "questionStateName", "未解决");
        return id;
    }

    private static void answer(QuestionDetailActivity detail, String text, boolean open) {
        click(detail.findViewById(R.id.contentTv));
        View input = keyboard(detail.getSupportFragmentManager()).getDialog().getWindow().getDecorView();
        ((CheckBox) input.findViewById(R.id.publicCB)).setChecked(open);
        ((EditText) input.findViewById(R.id.contentEdit)).setText(text);
        click(input.findViewById(R.id.sendBtn));
    }

    private static void send(FragmentManager fragments, String text) {
        View input = keyboard(fragments).getDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.contentEdit)).setText(text);
        click(input.findViewById(R.id.sendBtn));
    }

    private static DialogFragment keyboard(FragmentManager fragments) {
        // Runs pending work first so the dialog fragment is committed before the tag lookup.
        Screens.idle();
        return (KeyBoardDailog) fragments.findFragmentByTag("dialog");
    }

    private static QuestionCommentFragment sheet(QuestionDetailActivity detail) {
        Screens.idle();
        // The sheet is found by type because it is not looked up by a tag.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof QuestionCommentFragment) {
                return (QuestionCommentFragment) f;
            }
        }
        throw new AssertionError("no answer sheet");
    }

    private static PopupWindow menu(QuestionDetailActivity detail) {
        click(detail.ivRight);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static int answers(QuestionDetailActivity detail) {
        // Counts the adapter's data, which holds only the answers.
        return ((QuestionCommentAdapter) detail.newRV.getAdapter()).getData().size();
    }

    private static int replies(QuestionCommentFragment sheet) {
        Screens.idle();
        return ((QuestionCommentAdapter) list(sheet).getAdapter()).getData().size();
    }

    private static RecyclerView list(QuestionCommentFragment sheet) {
        return sheet.getView().findViewById(R.id.recyclerView);
    }

    /** The answer row at the position, below the question's header. */
    private static View row(QuestionDetailActivity detail, int position) {
        Screens.idle();
        // Adapter position 0 is the question header, so answer 0 is at position 1; null when that
        // row is not laid out.
        RecyclerView.ViewHolder holder = detail.newRV.findViewHolderForAdapterPosition(position + 1);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View view, int id) {
        // Returns null for a missing row so waitFor can poll before the row exists.
        return view == null ? null : ((TextView) view.findViewById(id)).getText().toString();
    }

    private static boolean collected(QuestionDetailActivity detail) {
        // Collected when the icon was inflated from the selected collect image.
        return shadowOf(detail.collectIv.getDrawable()).getCreatedFromResId() == R.mipmap.icon_find_blog_collection_sel;
    }
}
