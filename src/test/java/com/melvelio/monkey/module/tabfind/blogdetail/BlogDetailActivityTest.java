/*
 * Drives the article screen end to end against the server behind ApiServerRule: reading,
 * following, collecting, commenting, replying, reporting, and the author's pin, edit and delete.
 * Each test signs in an author through author(), publishes through article(), which saves the
 * article and then sets its articleState on the server, and usually signs in a second user
 * afterwards. The screen acts as whoever signed in last, which is why the author test sees a share
 * button where a reader sees a follow button. open() is the only way a screen is started: it
 * starts the activity, brings the network up, waits for the title, finishes the WebView's progress
 * by hand and idles the main looper. Later steps go through click, the menu and keyboard helpers,
 * and direct server posts that check the result.
 */
package com.melvelio.monkey.module.tabfind.blogdetail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.model.bean.blog.BlogBean;
import com.melvelio.monkey.model.bean.blog.BlogCommentBean;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.share.ShareDialogFragment;
import com.melvelio.monkey.module.tabfind.blogcomment.CommentDialogFragment;
import com.melvelio.monkey.module.tabfind.blogcomment.KeyBoardDailog;
import com.melvelio.monkey.module.writeblog.WriteBlogActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;
import com.melvelio.monkey.yuntongxun.chat.FaceConversionUtil;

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
import java.time.Duration;
import java.util.List;

import stub.apiserver.ApiServer;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An article (BlogDetailActivity) with its comment threads (CommentDialogFragment), the comment
 * box (KeyBoardDailog), the article menu (BlogPopupMenu) and the report dialog (ReportUtil),
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BlogDetailActivityTest {
    /**
     * Every sign-in and post in these tests goes through this rule, which also sets the session
     * the app uses.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();

    /**
     * An article as WriteBlogActivity publishes it, passed by the back office's review.
     */
    public static String article(ApiServerRule server, String title, String categoryId) throws IOException {
        // Tags are joined with "|", so this article gets two tags; together with the category they
        // make the three chips checked in the read test.
        String id = server.post("blog/article/save", "articleSource=1&categoryId=" + categoryId + "&articleTitle=" + title
                + "&articleTags=协程|入门&content=<p>" + title + "</p>").getJSONObject("data").getString("id");
        // Sets the review state directly on the server; with state 1 the article is readable by
        // users other than the author.
        ApiServer.audit("blog/article", id, "articleState", 1);
        return id;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void readsAnArticleFollowsItsAuthorAndCollectsIt() throws Exception {
        String author = author();
        String id = article(server, "Kotlin协程入门", "11");
        // Signing in after the author makes the screen see a reader rather than the owner.
        String reader = server.signIn("13700000002", "abc12345");
        BlogDetailActivity detail = open(id, author);

        assertEquals("Kotlin协程入门", detail.tittleTv.getText().toString());
        assertEquals("老李", detail.nameTv.getText().toString());
        assertEquals("原创", detail.fromTv.getText().toString());
        // Three chips are the category followed by the two tags; category id "11" shows as "移动开发"
        // in the first chip.
        assertEquals(3, detail.blogTagFlowLayout.getChildCount());
        assertEquals("移动开发", ((TextView) detail.blogTagFlowLayout.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, detail.dataLayout.getVisibility());
        assertEquals(View.GONE, detail.loadingLayout.getVisibility());
        // The page body is not rendered natively; the WebView is pointed at the h5 detail URL for
        // this id with showLatest=0.
        assertTrue(shadowOf(detail.webView).getLastLoadedUrl().endsWith("h5/blog/blogdetails/" + id + "?showLatest=0"));

        click(detail.focusBtn);
        waitFor(() -> "已关注".equals(detail.focusBtn.getText().toString()));
        // The follow is checked on the server as well as on the button: the reader's attentionNum
        // must be 1.
        assertEquals(1, server.post("blog/attentionInfo/queryBlogUserInfo", "userId=" + reader).getJSONObject("data").getIntValue("attentionNum"));
        click(detail.collectIv);
        waitFor(() -> collected(detail));
        Screens.screenshot(detail, "blog_detail");
        // A fresh screen reads its follow and collect state from the server, so this proves both
        // changes were stored.
        BlogDetailActivity again = open(id, author);
        assertEquals("已关注", again.focusBtn.getText().toString());
        assertTrue(collected(again));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void commentsWithAnEmojiAndRepliesInTheThread() throws Exception {
        String author = author();
        String id = article(server, "Kotlin协程入门", "11");
        server.signIn("13700000002", "abc12345");
        server.post("user/userAuth/submitNickname", "nickName=小王");
        BlogDetailActivity detail = open(id, author);

        // Tapping the comment prompt shows a KeyBoardDailog, which keyboard() then finds under the
        // tag "dialog".
        click(detail.findViewById(R.id.contentTv));
        Dialog box = keyboard(detail.getSupportFragmentManager());
        View send = box.findViewById(R.id.sendBtn);
        EditText edit = box.findViewById(R.id.contentEdit);
        // Text made only of spaces keeps the send button disabled.
        edit.setText("   ");
        assertFalse(send.isEnabled());
        edit.setText("写得好");
        click(box.findViewById(R.id.emojiIv));
        // Taken before the click so the expected content can be built: the first emoji of the
        // first page is appended after the typed text.
        String smile = FaceConversionUtil.getInstace().emojiLists.get(0).get(0).getCharacter();
        // A click on grid position 0 with no item view is enough for the grid to insert that
        // emoji.
        emojiGrid(box).performItemClick(null, 0, 0);
        Screens.screenshot(box.getWindow().getDecorView(), "blog_comment_box");
        click(send);
        List<BlogCommentBean> comments = ((BlogCommentAdapter) detail.recyclerView.getAdapter()).getData();
        waitFor(() -> comments.size() == 1);
        assertEquals("写得好" + smile, comments.get(0).getContent());
        // The comment counter and the list both grow after the send, and the box is dismissed.
        assertEquals("1", detail.commentTv.getText().toString());
        assertFalse(box.isShowing());

        // Idling lets the RecyclerView lay out its rows. The one comment sits at adapter position
        // 1 while it is index 0 of the data, so one row comes before the comments.
        Screens.idle();
        click(detail.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.replyBtn));
        // The reply thread opens as a CommentDialogFragment in the activity's own fragment
        // manager.
        CommentDialogFragment thread = (CommentDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("");
        // The reply box belongs to the thread's child fragment manager, not the activity's, so it
        // must be looked up there.
        Dialog replyBox = keyboard(thread.getChildFragmentManager());
        ((EditText) replyBox.findViewById(R.id.contentEdit)).setText("同意");
        click(replyBox.findViewById(R.id.sendBtn));
        RecyclerView replies = thread.getView().findViewById(R.id.recyclerView);
        List<BlogCommentBean> shown = ((BlogCommentAdapter) replies.getAdapter()).getData();
        waitFor(() -> shown.size() == 1);
        Screens.idle();
        // Replying to the first reply, again at adapter position 1, creates a reply to a reply.
        click(replies.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.replyBtn));
        Dialog again = keyboard(thread.getChildFragmentManager());
        ((EditText) again.findViewById(R.id.contentEdit)).setText("谢谢");
        click(again.findViewById(R.id.sendBtn));
        waitFor(() -> shown.size() == 2);
        // The newest reply comes first, and its replyUserName is the nickname submitted for the
        // signed-in user before the screen opened.
        BlogCommentBean answer = shown.get(0);
        assertEquals("谢谢", answer.getContent());
        assertEquals("小王", answer.getReplyUserName());
        assertEquals("2条回复", ((TextView) thread.getView().findViewById(R.id.tittleTv)).getText().toString());
        // The top-level comment in the activity's list is updated to 2 replies too, though not
        // necessarily at once, hence the wait.
        waitFor(() -> comments.get(0).getReplyNum() == 2);
        Screens.idle();
        Screens.screenshot(thread.getDialog().getWindow().getDecorView(), "blog_comment_thread");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reportsAnArticleWithAReason() throws Exception {
        String author = author();
        String id = article(server, "Kotlin协程入门", "11");
        server.signIn("13700000002", "abc12345");
        BlogDetailActivity detail = open(id, author);

        // The share item shows a ShareDialogFragment tagged "文章".
        menu(detail, R.id.shareTv);
        assertTrue(((ShareDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("文章")).isAdded());
        menu(detail, R.id.reportTv);
        Dialog report = ShadowDialog.getLatestDialog();
        // Confirming with nothing chosen shows no toast at all.
        click(report.findViewById(R.id.confirmBtn));
        assertNull(ShadowToast.getTextOfLatestToast());
        // The third reason requires typed text, so confirming it empty gives the "cannot be empty"
        // toast.
        click(report.findViewById(R.id.rBtn3));
        click(report.findViewById(R.id.confirmBtn));
        assertEquals("举报原因不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.contentEdit)).setText("标题党");
        Screens.screenshot(report.getWindow().getDecorView(), "blog_report");
        click(report.findViewById(R.id.confirmBtn));
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful report closes the dialog.
        assertFalse(report.isShowing());
    }

    @Test
    public void theAuthorPinsEditsAndDeletesTheArticle() throws Exception {
        String author = author();
        String id = article(server, "Kotlin协程入门", "11");
        BlogDetailActivity detail = open(id, author);
        // For its own article the author gets a share button in place of follow, and no collect
        // icon.
        assertEquals("分享", detail.focusBtn.getText().toString());
        assertEquals(View.GONE, detail.collectIv.getVisibility());

        menu(detail, R.id.settopTv);
        waitFor(() -> "置顶成功".equals(ShadowToast.getTextOfLatestToast()));
        // Pinning is checked on the server: topFlag becomes 1.
        assertEquals(1, server.post("blog/article/detail", "articleId=" + id).getJSONObject("data").getIntValue("topFlag"));
        menu(detail, R.id.editTv);
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(WriteBlogActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen receives the whole article as a serializable BlogBean under
        // "BLOG_DETAIL", matched here by id.
        assertEquals(id, ((BlogBean) edit.getSerializableExtra("BLOG_DETAIL")).getId());

        menu(detail, R.id.deleteTv);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        // Deleting goes through a confirm dialog and then closes the screen; afterwards the server
        // answers the detail request with code 404 in the body.
        waitFor(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(404, server.post("blog/article/detail", "articleId=" + id).getIntValue("code"));
    }

    @Test
    public void othersSeeAnArticleInReviewAsSuchAndLoggedOutReadersAreSentToLogIn() throws Exception {
        String author = author();
        String id = article(server, "Kotlin协程入门", "11");
        // State 0 puts the article back under review.
        ApiServer.audit("blog/article", id, "articleState", 0);
        // The author still sees the content of an article under review.
        assertEquals(View.VISIBLE, open(id, author).dataLayout.getVisibility());
        // Clearing the cache signs the user out, so the next screen is opened by someone other
        // than the author and shows the review layout instead of the content.
        ShareCacheHelper.cleaCache(RuntimeEnvironment.getApplication());
        BlogDetailActivity detail = open(id, author);
        assertEquals(View.VISIBLE, detail.checkingLayout.getVisibility());
        assertEquals(View.GONE, detail.dataLayout.getVisibility());

        ApiServer.audit("blog/article", id, "articleState", 1);
        detail = open(id, author);
        // Follow and collect each send a signed-out reader to LoginActivity;
        // getNextStartedActivity consumes each launch, so every loop pass checks its own.
        for (View action : new View[]{detail.focusBtn, detail.collectIv}) {
            click(action);
            assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }
        menu(detail, R.id.reportTv);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        click(detail.findViewById(R.id.contentTv));
        Dialog box = keyboard(detail.getSupportFragmentManager());
        ((EditText) box.findViewById(R.id.contentEdit)).setText("写得好");
        // Sending a comment while signed out also leads to login, and the server's comment count
        // for the article stays 0.
        click(box.findViewById(R.id.sendBtn));
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, server.post("blog/comment/getList", "articleId=" + id + "&replyId=0").getJSONObject("data").getIntValue("count"));
    }

    /**
     * Signs in the author and sets the nickname shown on the screen; the returned user id is what
     * open() passes as createUserId.
     */
    private String author() throws IOException {
        String id = server.signIn("13700000001", "abc12345");
        server.post("user/userAuth/submitNickname", "nickName=老李");
        return id;
    }

    /**
     * The article as the network comes up, with its page loaded in the WebView.
     */
    private static BlogDetailActivity open(String id, String author) throws InterruptedException {
        // createUserId tells the screen who wrote the article, which decides between the author's
        // and a reader's controls.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlogDetailActivity.class)
                .putExtra("articleId", id).putExtra("createUserId", author);
        BlogDetailActivity detail = Screens.start(BlogDetailActivity.class, intent);
        // The screen loads its data only once the network is up.
        Screens.netUp();
        waitFor(() -> detail.tittleTv.getText().length() > 0);
        // Robolectric's WebView loads nothing, so a 100% progress is fed to the screen's chrome
        // client by hand; the loading layout is swapped for the data layout only after that.
        shadowOf(detail.webView).getWebChromeClient().onProgressChanged(detail.webView, 100);
        // Runs work posted on the main looper within 300 ms, so the layout swap has happened
        // before the screen is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return detail;
    }

    private static boolean collected(BlogDetailActivity detail) {
        // The collect icon is compared by the resource it was created from; the selected icon
        // means the article is collected.
        return shadowOf(detail.collectIv.getDrawable()).getCreatedFromResId() == R.mipmap.icon_find_blog_collection_sel;
    }

    private static Dialog keyboard(FragmentManager fragments) {
        // Idling first lets the dialog fragment's transaction commit so it can be found.
        Screens.idle();
        return ((KeyBoardDailog) fragments.findFragmentByTag("dialog")).getDialog();
    }

    /** The first emoji grid of the comment box's emoji panel. */
    private static GridView emojiGrid(Dialog box) {
        // The pager may hold several grids in any order, so the grid is chosen by identity (==) of
        // its first item with the first emoji of the first page, not by position.
        Screens.idle();
        ViewGroup pager = box.findViewById(R.id.viewPager);
        Object first = FaceConversionUtil.getInstace().emojiLists.get(0).get(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof GridView && ((GridView) pager.getChildAt(i)).getAdapter().getItem(0) == first) {
                return (GridView) pager.getChildAt(i);
            }
        }
        // Fails the test when no page matches.
        throw new AssertionError("no emoji grid");
    }

    /**
     * Opens the article's menu and picks the item.
     */
    private static void menu(BlogDetailActivity detail, int item) {
        // The menu opens as a popup in its own window rather than in the activity's view tree.
        click(detail.ivRight);
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The newest window is the popup just opened, so the item is looked up there.
        click(windows.get(windows.size() - 1).findViewById(item));
    }
}
