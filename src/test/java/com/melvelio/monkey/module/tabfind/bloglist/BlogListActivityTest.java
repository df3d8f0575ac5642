/*
 * Tests the blog feed and a category's column screen as a signed-in reader, against articles the
 * @Before method publishes. Setup signs in an author, sets a nickname, publishes two articles in
 * categories 11 and 12, saves a banner that links to the first one, and then signs in a reader, so
 * every test runs as the reader. feed() starts the feed and waits for its menu to fill. column()
 * clicks a menu entry and returns the screen it opens. page() finds a column page by the "index"
 * argument of its fragment, and opened() checks and returns the next launched activity.
 */
package com.melvelio.monkey.module.tabfind.bloglist;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.model.bean.blog.BlogBean;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.search.SearchActivity;
import com.melvelio.monkey.module.tabfind.blogcolumn.BlogColumnActivity;
import com.melvelio.monkey.module.tabfind.blogdetail.BlogDetailActivity;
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

import java.util.List;

import static com.melvelio.monkey.module.tabfind.blogdetail.BlogDetailActivityTest.article;
import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The blog feed (BlogListActivity with BlogFragment) and a category's column (BlogColumnActivity)
 * against the backend stand-in, on articles an author published.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BlogListActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    /**
     * Holds the id of the first article, the one in category 11 that the banner links to.
     */
    private String mobile;

    @Before
    public void authorPublishesTwoArticles() throws Exception {
        server.signIn("13700000001", "abc12345");
        server.post("user/userAuth/submitNickname", "nickName=老李");
        mobile = article(server, "Kotlin协程入门", "11");
        article(server, "CSS网格布局", "12");
        // The back office puts the first one up as a banner.
        server.post("blog/carouselConfig/save", "title=推荐&type=0&linkUrl=http://h5/blog/blogdetails/" + mobile + ".html");
        // Signed in last, so all tests see the feed as this reader.
        server.signIn("13700000002", "abc12345");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void readsTheFeedAndOpensAnArticleTheBannerAndTheSearch() throws Exception {
        BlogFragment feed = feed();
        Activity screen = feed.getActivity();
        // Both published articles must be in the list before its rows are read.
        waitFor(() -> ((BlogListAdapter) feed.blogRView.getAdapter()).getData().size() == 2);
        Screens.idle();
        // The list is newest first after one leading row: position 1 is the second article and
        // position 2 the first.
        assertEquals("CSS网格布局", text(feed.blogRView, 1, R.id.tittleTv));
        assertEquals("老李", text(feed.blogRView, 2, R.id.nameTv));
        // Menu position 0 is the followed column and position 1 is category 11's name.
        assertEquals("关注", text(feed.menuRView, 0, R.id.nameTv));
        assertEquals("移动开发", text(feed.menuRView, 1, R.id.nameTv));
        Screens.screenshot(screen, "blog_list");

        // Clicking the row at position 2 and the banner both open the first article's detail by
        // its id.
        click(feed.blogRView.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(mobile, opened(screen, BlogDetailActivity.class).getStringExtra("articleId"));
        click(feed.viewPager.findViewById(R.id.imgIv));
        assertEquals(mobile, opened(screen, BlogDetailActivity.class).getStringExtra("articleId"));
        click(screen.findViewById(R.id.iv_right));
        // The search opened from the feed's right icon gets SEARCH_TYPE 1.
        assertEquals(1, opened(screen, SearchActivity.class).getIntExtra("SEARCH_TYPE", 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void opensACategorysColumnFromTheMenu() throws Exception {
        BlogColumnActivity columns = column(feed(), 1);
        ViewPager pager = columns.findViewById(R.id.blog_column_view_pager);
        // Menu position 1 opens the column screen on page 2; position 0 opens it on page 1, so the
        // page index is the menu position plus one.
        assertEquals(2, pager.getCurrentItem());
        RecyclerView list = page(columns, 2).findViewById(R.id.recyclerView);
        // The page's list loads only after the network is up.
        Screens.netUp();
        List<BlogBean> shown = ((BlogListAdapter) list.getAdapter()).getData();
        // Only the category-11 article belongs in this column.
        waitFor(() -> shown.size() == 1);
        Screens.idle();
        assertEquals(mobile, shown.get(0).getId());
        Screens.screenshot(columns, "blog_column");
    }

    @Test
    public void theFollowedColumnAsksALoggedOutUserToLogIn() throws Exception {
        // Signing out before the feed opens makes the followed column show its login prompt.
        ShareCacheHelper.cleaCache(RuntimeEnvironment.getApplication());
        BlogColumnActivity columns = column(feed(), 0);
        ViewPager pager = columns.findViewById(R.id.blog_column_view_pager);
        assertEquals(1, pager.getCurrentItem());
        View followed = page(columns, 1);
        Screens.netUp();
        assertEquals(View.VISIBLE, followed.findViewById(R.id.ll_no_login).getVisibility());
        // The prompt replaces the refresh layout entirely, and its button opens LoginActivity.
        assertEquals(View.GONE, followed.findViewById(R.id.refreshLayout).getVisibility());
        click(followed.findViewById(R.id.btn_login));
        opened(columns, LoginActivity.class);
    }

    /** The feed, loaded as the network comes up. */
    private static BlogFragment feed() throws InterruptedException {
        BlogListActivity screen = Screens.start(BlogListActivity.class);
        BlogFragment feed = (BlogFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_blog_list);
        Screens.netUp();
        // The menu holding five entries marks the feed as loaded.
        waitFor(() -> ((BlogMenuAdapter) feed.menuRView.getAdapter()).getData().size() == 5);
        Screens.idle();
        return feed;
    }

    /** The columns screen that the menu entry at the position opens. */
    private static BlogColumnActivity column(BlogFragment feed, int position) throws ClassNotFoundException {
        click(feed.menuRView.findViewHolderForAdapterPosition(position).itemView);
        // Screens.next gives the activity the click started.
        return (BlogColumnActivity) Screens.next(feed.getActivity());
    }

    private static View page(BlogColumnActivity columns, int index) {
        for (Fragment f : columns.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their "index" argument, not by their order in the fragment
            // manager; a page never created fails the test.
            if (f.getArguments().getInt("index") == index) {
                return f.getView();
            }
        }
        throw new AssertionError("column " + index + " not shown");
    }

    private static String text(RecyclerView list, int position, int id) {
        // Reads the text of a view inside the row at an adapter position; that row must already be
        // laid out.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static Intent opened(Activity from, Class<? extends Activity> screen) {
        // getNextStartedActivity consumes the launch, so each call checks a different one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
