/*
 * Drives WriteBlogActivity with the server signed in as one account, and every test starts the
 * editor through open(). The tests cover publishing a full article, managing the user's categories
 * through BlogCategoryActivity, and the save-draft dialog on leaving. They also cover taking up
 * the last draft from the tip, the DraftBoxActivity flow when two drafts exist, and the order of
 * publish checks and the five-tag limit. Outcomes are checked on the screen and by querying the
 * server through data(), with myArticles, catalogs and drafts as wrappers.
 */
package com.melvelio.monkey.module.writeblog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.lib.WheelView;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collections;
import java.util.Map;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Writing an article on WriteBlogActivity (picture, tags, source, category, my category) with its
 * drafts (saved on leaving, the last draft, the draft box) and my categories on
 * BlogCategoryActivity, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WriteBlogActivityTest {
    /**
     * A fresh server per test, so articles, categories and drafts start empty.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void publishesAnArticleWithAPictureTagsSourceAndCategory() throws Exception {
        server.signIn("13600000001", "abc12345");
        WriteBlogActivity write = open();
        write.etTitleBlog.setText("RecyclerView复用");
        write.richEditor.setHtml("<p>缓存分四级</p>");
        tag(write, "安卓");
        tag(write, "列表");
        // a tap on the editor focuses it (under this host the WebView is not focusable)
        write.richEditor.getOnFocusChangeListener().onFocusChange(write.richEditor, true);
        assertTrue(write.ivSelectImage.isEnabled());
        click(write.ivSelectImage);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Screens.answerCamera(write);
        // The upload is done once the editor's HTML has an img tag with an http source.
        waitFor(() -> write.richEditor.getHtml().contains("<img src=\"http"));
        pick(write, write.tvArticleSource, 0);
        pick(write, write.tvArticleSort, 1);
        assertEquals("原创", write.tvArticleSource.getText().toString());
        assertEquals("前端", write.tvArticleSort.getText().toString());
        // The category stays at its default when none is chosen.
        assertEquals("笔记本", write.tvCategoryBlog.getText().toString());
        assertTrue(write.tvRight.isEnabled());
        Screens.screenshot(write, "write_blog");

        click(write.tvRight);
        waitFor(write::isFinishing);
        JSONObject article = myArticles().getJSONArray("list").getJSONObject(0);
        assertEquals("RecyclerView复用", article.getString("articleTitle"));
        // The picture is appended after the typed paragraph.
        assertTrue(article.getString("content").startsWith("<p>缓存分四级</p><img src=\"http"));
        // Tags are joined with "|", in the order they were added.
        assertEquals("安卓|列表", article.getString("articleTags"));
        // Source row 0 is sent as "1", sort row 1 as "12", and the untouched default category as
        // "0".
        assertEquals("1", article.getString("articleSource"));
        assertEquals("12", article.getString("categoryId"));
        assertEquals("0", article.getString("catalogId"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void categoriesAreCreatedRenamedDeletedAndOneIsChosen() throws Exception {
        server.signIn("13600000001", "abc12345");
        WriteBlogActivity write = open();
        click(write.tvCategoryBlog);
        RecyclerView popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recycler_view_category_blog);
        assertEquals(2, popup.getAdapter().getItemCount());
        click(popup.getChildAt(1));
        BlogCategoryActivity categories = (BlogCategoryActivity) Screens.next(write);
        waitFor(() -> rows(categories) == 1);
        assertEquals(View.GONE, row(categories, 0).findViewById(R.id.iv_edit_blog_category).getVisibility());

        // The title-bar action opens the edit dialog for a new category. An empty name only
        // toasts.
        click(categories.tvRight);
        edit("");
        assertEquals("请输入分类", ShadowToast.getTextOfLatestToast());
        edit("安卓");
        waitFor(() -> rows(categories) == 2);
        click(categories.tvRight);
        edit("前端");
        waitFor(() -> rows(categories) == 3);
        // Renames the second row, the first category created here, and waits for the server to
        // return the new name.
        click(row(categories, 1).findViewById(R.id.iv_edit_blog_category));
        edit("Android");
        waitFor(() -> "Android".equals(catalogs().getJSONObject(1).getString("name")));
        Screens.screenshot(categories, "blog_categories");
        // Deletion asks for confirmation first.
        click(row(categories, 2).findViewById(R.id.iv_delete_blog_category));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        waitFor(() -> rows(categories) == 2);
        assertEquals(2, catalogs().size());
        // The popup kept from the editor now lists three entries: two at the start, plus two
        // created, minus one deleted.
        assertEquals(3, popup.getAdapter().getItemCount());

        // Tapping a row chooses that category. The screen closes, and the editor shows the name
        // and stores the server id under catalogId in saveMap.
        click(row(categories, 1));
        assertTrue(categories.isFinishing());
        assertEquals("Android", write.tvCategoryBlog.getText().toString());
        assertEquals(catalogs().getJSONObject(1).getString("id"), ReflectionHelpers.<Map<String, Object>>getField(write, "saveMap").get("catalogId"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void leavingAsksToSaveADraftWhichTheNextArticleTakesUp() throws Exception {
        server.signIn("13600000001", "abc12345");
        WriteBlogActivity empty = open();
        click(empty.ivBack);
        assertTrue(empty.isFinishing());

        WriteBlogActivity write = open();
        write.etTitleBlog.setText("协程入门");
        write.richEditor.setHtml("<p>挂起函数</p>");
        View dialog = leave(write);
        // The save-draft dialog is a DialogFragment under the tag "". Its own window is captured
        // for the screenshot.
        Screens.screenshot(((DialogFragment) write.getSupportFragmentManager().findFragmentByTag("")).getDialog().getWindow().getDecorView(), "save_draft_dialog");
        click(dialog.findViewById(R.id.tv_cancel_save_draft));
        assertFalse(write.isFinishing());
        click(leave(write).findViewById(R.id.tv_finish));
        assertTrue(write.isFinishing());
        // Leaving without saving stores no draft.
        assertEquals(0, drafts().getIntValue("count"));

        write = open();
        write.etTitleBlog.setText("协程入门");
        write.richEditor.setHtml("<p>挂起函数</p>");
        click(leave(write).findViewById(R.id.tv_save_draft));
        // Saving the draft closes the editor once the server has it.
        waitFor(write::isFinishing);
        assertEquals("协程入门", drafts().getJSONArray("list").getJSONObject(0).getString("articleTitle"));

        WriteBlogActivity next = open();
        // With exactly one draft, the next editor shows a tip, and tapping it loads that draft
        // into the fields directly.
        waitFor(() -> next.rlDraftTip.getVisibility() == View.VISIBLE);
        assertEquals("你有1篇博客未完成，继续发布 >> ", next.tvBlogDraftInfo.getText().toString());
        Screens.screenshot(next, "write_blog_draft_tip");
        click(next.tvBlogDraftInfo);
        waitFor(() -> next.etTitleBlog.getText().length() > 0);
        assertEquals("协程入门", next.etTitleBlog.getText().toString());
        assertEquals("<p>挂起函数</p>", next.richEditor.getHtml());
        // Once the draft is taken up, the tip is hidden.
        assertEquals(View.GONE, next.rlDraftTip.getVisibility());
    }

    /**
     * The draft's tags replace the tags typed in the new editor before the tip was tapped, so
     * tagList is just the draft's tag.
     */
    @Test
    public void aDraftTakenUpBringsItsOwnTagsInPlaceOfThoseTyped() throws Exception {
        server.signIn("13600000001", "abc12345");
        WriteBlogActivity write = open();
        write.etTitleBlog.setText("协程入门");
        write.richEditor.setHtml("<p>挂起函数</p>");
        tag(write, "安卓");
        click(leave(write).findViewById(R.id.tv_save_draft));
        waitFor(write::isFinishing);

        WriteBlogActivity next = open();
        tag(next, "列表");
        waitFor(() -> next.rlDraftTip.getVisibility() == View.VISIBLE);
        click(next.tvBlogDraftInfo);
        waitFor(() -> next.etTitleBlog.getText().length() > 0);
        assertEquals(Collections.singletonList("安卓"), ReflectionHelpers.getField(next, "tagList"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDraftBoxDeletesAndHandsBackADraftThatIsThenPublished() throws Exception {
        server.signIn("13600000001", "abc12345");
        for (String title : new String[]{"草稿一", "草稿二"}) {
            WriteBlogActivity write = open();
            write.etTitleBlog.setText(title);
            write.richEditor.setHtml("<p>" + title + "正文</p>");
            click(leave(write).findViewById(R.id.tv_save_draft));
            waitFor(write::isFinishing);
        }
        WriteBlogActivity write = open();
        waitFor(() -> write.rlDraftTip.getVisibility() == View.VISIBLE);
        click(write.tvBlogDraftInfo);
        // The request intent is peeked before Screens.next, so the result can be handed back with
        // it later.
        Intent request = shadowOf(write).peekNextStartedActivityForResult().intent;
        DraftBoxActivity box = (DraftBoxActivity) Screens.next(write);
        Screens.netUp();
        RecyclerView list = box.getBaseRecyclerView();
        // Waits for both the adapter items and the laid-out rows, since getChildAt is used on the
        // rows.
        waitFor(() -> list.getAdapter().getItemCount() >= 2 && list.getChildCount() >= 2);
        assertEquals("草稿二", ((TextView) list.getChildAt(0).findViewById(R.id.tv_draft_title)).getText().toString());
        Screens.screenshot(box, "draft_box");

        click(list.getChildAt(0).findViewById(R.id.tv_draft_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        // Deleting a draft in the box also updates the tip in the editor underneath to one draft.
        waitFor(() -> drafts().getIntValue("count") == 1);
        waitFor(() -> "你有1篇博客未完成，继续发布 >> ".equals(write.tvBlogDraftInfo.getText().toString()));
        click(list.getChildAt(0));
        assertTrue(box.isFinishing());
        // The result is delivered by hand, as Robolectric does not pass results between activities
        // on its own.
        shadowOf(write).receiveResult(request, shadowOf(box).getResultCode(), shadowOf(box).getResultIntent());
        waitFor(() -> "草稿一".equals(write.etTitleBlog.getText().toString()));
        assertEquals("<p>草稿一正文</p>", write.richEditor.getHtml());

        // Source row 1 and sort row 0 are picked this time. Publishing the taken-up draft also
        // removes it from the drafts.
        pick(write, write.tvArticleSource, 1);
        pick(write, write.tvArticleSort, 0);
        click(write.tvRight);
        waitFor(write::isFinishing);
        assertEquals("草稿一", myArticles().getJSONArray("list").getJSONObject(0).getString("articleTitle"));
        assertEquals(0, drafts().getIntValue("count"));
    }

    @Test
    public void publishingNeedsSourceCategoryTitleAndContentInTurnAndTakesFiveTags() throws Exception {
        server.signIn("13600000001", "abc12345");
        WriteBlogActivity write = open();
        assertFalse(write.tvRight.isEnabled());
        write.richEditor.setHtml("<p>正文</p>");
        // The image is inserted directly with a local URL, so no upload is involved.
        write.richEditor.insertImage("http://localhost/a.png", "a.png");
        assertTrue(write.tvRight.isEnabled());
        publish(write, "请选择文章来源");
        pick(write, write.tvArticleSource, 0);
        publish(write, "请选择文章分类");
        pick(write, write.tvArticleSort, 0);
        publish(write, "文章标题不能为空");
        assertEquals(0, myArticles().getIntValue("count"));

        // Five tags disable the tag button; deleting one enables it again and leaves four.
        for (int i = 1; i <= 5; i++) {
            tag(write, "标签" + i);
        }
        assertFalse(write.ivBlogLabel.isEnabled());
        click(write.labelFlowLayout.getChildAt(0).findViewById(R.id.iv_delete_tag));
        assertTrue(write.ivBlogLabel.isEnabled());
        assertEquals(4, write.labelFlowLayout.getAdapter().getItemCount());
    }

    /** The editor once its categories, sorts, sources and drafts have come. */
    private static WriteBlogActivity open() throws InterruptedException {
        // The editor is ready only when the categories and both picker dialogs have been set, so
        // each test waits on those three fields.
        WriteBlogActivity write = Screens.start(WriteBlogActivity.class);
        waitFor(() -> ReflectionHelpers.getField(write, "categoryBeanList") != null && ReflectionHelpers.getField(write, "blogSortDialog") != null
                && ReflectionHelpers.getField(write, "blogSourceDialog") != null);
        return write;
    }

    /** Closes the editor from its title bar; returns the save-draft dialog that asks. */
    private static View leave(WriteBlogActivity write) {
        // Only an editor with content asks before closing, so this helper is used with content
        // typed in.
        click(write.ivBack);
        assertFalse(write.isFinishing());
        // The save-draft dialog is found by its empty tag, and its content view is returned for
        // the button lookups.
        return ((DialogFragment) write.getSupportFragmentManager().findFragmentByTag("")).getView();
    }

    /**
     * Opens the tag dialog from the label icon and confirms the name typed into it.
     */
    private static void tag(WriteBlogActivity write, String name) {
        click(write.ivBlogLabel);
        edit(name);
    }

    /** Types into the edit dialog open last and confirms. */
    private static void edit(String text) {
        // Uses the most recently shown dialog, so it must follow the click that opens the edit
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_message_dialog)).setText(text);
        click(dialog.findViewById(R.id.tv_confirm_dialog));
    }

    /**
     * Taps publish and expects the given refusal toast, with the editor still open.
     */
    private static void publish(WriteBlogActivity write, String toast) {
        click(write.tvRight);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
    }

    /** Opens a picker from its field, turns its wheel to the row and confirms. */
    private static void pick(Activity screen, View field, int row) {
        // The picker is drawn in the screen's own window, so its wheel and confirm button are
        // found in the decor view.
        click(field);
        View decor = screen.getWindow().getDecorView();
        ((WheelView) decor.findViewById(R.id.options1)).setCurrentItem(row);
        click(decor.findViewById(R.id.finishTv));
    }

    /**
     * Counts adapter items, including rows not yet laid out.
     */
    private static int rows(BlogCategoryActivity categories) {
        return categories.categoryRecyclerView.getAdapter().getItemCount();
    }

    /**
     * Idles first so the child views match the adapter; i counts laid-out rows.
     */
    private static View row(BlogCategoryActivity categories, int i) {
        Screens.idle();
        return categories.categoryRecyclerView.getChildAt(i);
    }

    /**
     * The articles owned by the signed-in user, first page of up to 20.
     */
    private JSONObject myArticles() {
        return data("blog/article/getList", "pageIndex=1&pageSize=20&queryType=1&ownerId=" + me());
    }

    /**
     * The user's categories on the server, as a list.
     */
    private JSONArray catalogs() {
        return data("blog/catalog/getList", "pageIndex=1&pageSize=20&showAll=0&userId=" + me()).getJSONArray("list");
    }

    /**
     * The user's drafts; count and list are read from the returned data.
     */
    private JSONObject drafts() {
        return data("blog/articleDraft/myDrafts", "pageIndex=1&pageSize=20");
    }

    /**
     * Wraps IOException so these helpers need no throws clause, including inside the waitFor
     * conditions that call catalogs and drafts.
     */
    private JSONObject data(String path, String form) {
        try {
            return server.post(path, form).getJSONObject("data");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The signed-in user's id, read from the app's cache.
     */
    private static String me() {
        return ShareCacheHelper.getUserId(RuntimeEnvironment.getApplication());
    }
}
