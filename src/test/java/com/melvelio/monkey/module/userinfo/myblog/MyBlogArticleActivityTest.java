/*
 * Signs in, creates one category of my own and two articles through the server, then drives
 * MyBlogArticleActivity. The label row counts articles per category, and tapping a label filters
 * the list. An article opened from the list is edited through BlogDetailActivity's menu in
 * WriteBlogActivity. After saving, the same list screen, still open underneath, must show the new
 * title, and the server must still count two articles.
 */
package com.melvelio.monkey.module.userinfo.myblog;

import android.view.View;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.module.tabfind.blogdetail.BlogDetailActivity;
import com.melvelio.monkey.module.writeblog.WriteBlogActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My articles on MyBlogArticleActivity, by my categories, and an article edited from its detail
 * page coming back to the list, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyBlogArticleActivityTest {
    /**
     * Gives each test its own server and signs accounts in against it.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listsMyArticlesByCategoryAndShowsOneEditedFromItsDetail() throws Exception {
        server.signIn("13600000002", "abc12345");
        // The new category's id comes back in data.id and is used as the catalogId of the second
        // article.
        String android = server.post("blog/catalog/save", "name=安卓").getJSONObject("data").getString("id");
        // Category id "0" is the catalog the first article goes to; only the second article uses
        // the new category.
        article("0", "随手记");
        article(android, "Handler机制");
        // The screen is started before the network is brought up, so the lists are only filled
        // after netUp.
        MyBlogArticleActivity mine = Screens.start(MyBlogArticleActivity.class);
        Screens.netUp();
        // Three labels for two articles: the test reads the total at position 0 and the new
        // category at position 2.
        waitFor(() -> mine.blogAdapter.getData().size() == 2 && mine.labelAdapter.getData().size() == 3);
        Screens.idle();
        // The chip text is the label name and its article count, for example "全部 2" for both
        // articles together.
        assertEquals("全部 2", chip(mine, 0));
        assertEquals("安卓 1", chip(mine, 2));
        Screens.screenshot(mine, "my_blog_articles");

        // Selecting the third label narrows the list to the one article in the new category.
        click(mine.labelRecyclerView.getChildAt(2));
        waitFor(() -> mine.blogAdapter.getData().size() == 1);
        assertEquals("Handler机制", mine.blogAdapter.getData().get(0).getArticleTitle());
        Screens.idle();
        click(mine.recyclerView.getChildAt(0));
        BlogDetailActivity detail = (BlogDetailActivity) Screens.next(mine);
        // The detail screen is opened with showLatest set to true.
        assertTrue(detail.getIntent().getBooleanExtra("showLatest", false));
        Screens.netUp();
        // The menu can only offer editing once the detail screen has loaded its article into
        // blogBean.
        waitFor(() -> ReflectionHelpers.getField(detail, "blogBean") != null);
        click(detail.findViewById(R.id.iv_right));
        // The edit entry lives in a popup window, so it is found through the application's latest
        // popup rather than the activity's views.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.editTv));
        WriteBlogActivity edit = (WriteBlogActivity) Screens.next(detail);
        TextView title = edit.findViewById(R.id.et_title_blog);
        TextView category = edit.findViewById(R.id.tv_choose_blog_category);
        // The category arrives asynchronously, so the test waits for it before checking the other
        // prefilled fields.
        waitFor(() -> "安卓".equals(category.getText().toString()));
        // These two values come from the articleSource and categoryId the article was saved with.
        assertEquals("原创", ((TextView) edit.findViewById(R.id.tv_article_source)).getText().toString());
        assertEquals("移动开发", ((TextView) edit.findViewById(R.id.tv_article_category)).getText().toString());

        title.setText("Handler与Looper");
        click(edit.findViewById(R.id.tv_right));
        // Saving closes the editor. The list below refreshes on its own, with no further click.
        waitFor(edit::isFinishing);
        waitFor(() -> mine.blogAdapter.getData().size() == 1
                && "Handler与Looper".equals(mine.blogAdapter.getData().get(0).getArticleTitle()));
        // The count stays at two, so the edit changed the existing article rather than publishing
        // a second one.
        assertEquals(2, server.post("blog/article/getList", "pageIndex=1&pageSize=20&queryType=1&ownerId="
                + ShareCacheHelper.getUserId(RuntimeEnvironment.getApplication())).getJSONObject("data").getIntValue("count"));
    }

    /** An article as WriteBlogActivity publishes it. */
    private void article(String catalogId, String title) throws IOException {
        // The title is used both as articleTitle and as the paragraph body. The tags are left
        // empty.
        server.post("blog/article/save", "articleSource=1&categoryId=11&catalogId=" + catalogId + "&articleTitle=" + title
                + "&articleTags=&content=<p>" + title + "</p>");
    }

    /**
     * Reads the label text of the i-th child of the label RecyclerView, so i counts laid-out rows
     * and the list must be idle first.
     */
    private static String chip(MyBlogArticleActivity mine, int i) {
        View chip = mine.labelRecyclerView.getChildAt(i).findViewById(R.id.label_radio_button);
        return ((TextView) chip).getText().toString();
    }
}
