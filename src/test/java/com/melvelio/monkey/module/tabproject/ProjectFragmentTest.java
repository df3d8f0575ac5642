/*
 * Tests ProjectFragment inside a bare AppCompatActivity, with the ApiServerRule server behind it.
 * Setup signs in a publisher, sets a nickname, saves a home banner entry that leads to publishing,
 * and loads the project_type and price_budget dictionaries. The content test creates projects, a
 * blog with a carousel, a question and a news line through helpers from other test classes. It
 * then checks the type pages, the blog and question lists, the news ticker and the detail screen
 * each item opens. The other tests check the shortcut targets, and the login screens shown while
 * logged out. page, opened and withText locate views and pop started intents.
 */
package com.melvelio.monkey.module.tabproject;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.db.query.DictQuery;
import com.melvelio.monkey.module.dicts.DictsPresenter;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.projectdetail.ProjectDetailActivity;
import com.melvelio.monkey.module.question.detail.QuestionDetailActivity;
import com.melvelio.monkey.module.question.list.QuestionListActivity;
import com.melvelio.monkey.module.release.ReleaseActivity;
import com.melvelio.monkey.module.search.SearchActivity;
import com.melvelio.monkey.module.service.servicelist.ServiceListActivity;
import com.melvelio.monkey.module.tabfind.blogdetail.BlogDetailActivity;
import com.melvelio.monkey.module.tabfind.bloglist.BlogListActivity;
import com.melvelio.monkey.module.tabfind.talentlist.TalentListActivity;
import com.melvelio.monkey.module.tabmessage.MessageActivity;
import com.melvelio.monkey.module.tabproject.projectlist.ProjectListActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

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

import static com.melvelio.monkey.module.question.detail.QuestionDetailActivityTest.ask;
import static com.melvelio.monkey.module.tabfind.blogdetail.BlogDetailActivityTest.article;
import static com.melvelio.monkey.module.tabproject.projectlist.ProjectListActivityTest.publish;
import static com.melvelio.monkey.module.tabproject.projectlist.ProjectListActivityTest.rows;
import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab (ProjectFragment, as MainActivity hosts it) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProjectFragmentTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    /**
     * The publisher's id is kept so the logged-out test can make this account current again with
     * server.use.
     */
    private String publisher;
    private AppCompatActivity host;
    private ProjectFragment home;

    @Before
    public void aPublisherAndTheBackOfficesBanner() throws Exception {
        // The publisher is the current account, so the nickname and banner posts act for it.
        publisher = server.signIn("13900003201", "abc12345");
        server.post("user/userAuth/submitNickname", "nickName=" + URLEncoder.encode("老王", "UTF-8"));
        // The back office puts up the home banner that leads to publishing.
        server.post("public/appActivityMenu/save", "menuName=" + URLEncoder.encode("发布项目", "UTF-8")
                + "&menuType=click&menuUrl=publish_project&menuClass=home_banner&clientVersion=2.2.0&iconImageUrl=");
        // The dictionary codes are joined with "|" into one request. The answer lands in the local
        // database asynchronously, so setup polls until price_budget rows are there.
        new DictsPresenter(RuntimeEnvironment.getApplication()).getDicts("project_type|price_budget");
        waitFor(() -> !DictQuery.queryDict("price_budget").isEmpty());
    }

    private void open() {
        // setup() takes the activity through create, start and resume. commitNow attaches the
        // fragment synchronously, so its view and fields exist as soon as open() returns.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        home = new ProjectFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        Screens.netUp();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsProjectsByTypeTheLatestBlogsHotQuestionsAndNews() throws Exception {
        // Arguments are type, subtype and budget codes. As the checks below show, page 0 lists
        // both projects and page 2 lists only the type-2 one.
        String app = publish(server, "外卖App开发", "1", "11", "4");
        publish(server, "官网界面设计", "2", "21", "1");
        String blog = article(server, "Kotlin协程入门", "11");
        server.post("blog/carouselConfig/save", "title=推荐&type=0&coverImage=&linkUrl=http://h5/blog/blogdetails/" + blog + ".html");
        String question = ask(server, "列表滑动卡顿怎么办？", "1", "11");
        // The ticker line joins nickName, action, businessName, result and businessFee in that
        // order. That gives the expected text checked below: 老王 + 发布了项目 + 外卖App开发 + ，预算 + 1万以上.
        server.post("public/homeRotationInfo/save", "rotationType=0&nickName=" + URLEncoder.encode("老王", "UTF-8")
                + "&action=" + URLEncoder.encode("发布了项目", "UTF-8") + "&businessName=" + URLEncoder.encode("外卖App开发", "UTF-8")
                + "&result=" + URLEncoder.encode("，预算", "UTF-8") + "&businessFee=" + URLEncoder.encode("1万以上", "UTF-8"));
        open();
        RecyclerView all = page(0);
        RecyclerView blogs = home.blogView.findViewById(R.id.blog_recycler_view);
        RecyclerView questions = home.projectQuestionView.findViewById(R.id.blog_recycler_view);
        ViewFlipper news = home.projectNewsView.findViewById(R.id.project_news_view_flipper);
        // Waits until all four lists have loaded. In the first page, 外卖App开发 sits at position 1,
        // which is the row clicked later.
        waitFor(() -> rows(all, R.id.tv_project_name_list_item).equals("官网界面设计|外卖App开发")
                && blogs.getAdapter().getItemCount() == 1 && questions.getAdapter().getItemCount() == 1 && news.getChildCount() > 0);
        assertEquals(View.VISIBLE, home.projectNewsView.getVisibility());
        assertEquals("老王发布了项目外卖App开发，预算1万以上", ((TextView) news.getChildAt(0)).getText().toString());
        assertEquals("列表滑动卡顿怎么办？", rows(questions, R.id.nameTv));
        Screens.screenshot(host, "project_home");

        // The tab label is found by its text. Idling for a second lets the pager finish moving
        // before its current item is read.
        click(withText(home.projectTabMagicIndicator, "设计"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, home.projectViewPager.getCurrentItem());
        waitFor(() -> rows(page(2), R.id.tv_project_name_list_item).equals("官网界面设计"));
        // Collapses the app bar without animation before the second screenshot.
        home.appBarLayout.setExpanded(false, false);
        Screens.idle();
        Screens.screenshot(host, "project_home_types");

        // opened() pops one intent per click, so each click is checked against its own start.
        click(blogs.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(blog, opened(BlogDetailActivity.class).getStringExtra("articleId"));
        click(questions.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(question, opened(QuestionDetailActivity.class).getStringExtra("questionId"));
        click(all.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(app, opened(ProjectDetailActivity.class).getStringExtra("PROJECT_NO"));
        // a tapped news line opens what it tells of
        click(news.getCurrentView());
        opened(ProjectDetailActivity.class);
    }

    @Test
    public void theShortcutsOpenTheListsSearchAndMessages() {
        open();
        click(home.getView().findViewById(R.id.menu_project));
        // Both the menu entry and the "more" link pass projectType 0.
        assertEquals(0, opened(ProjectListActivity.class).getIntExtra("projectType", -1));
        click(home.getView().findViewById(R.id.tv_more_project));
        assertEquals(0, opened(ProjectListActivity.class).getIntExtra("projectType", -1));
        click(home.getView().findViewById(R.id.menu_service));
        opened(ServiceListActivity.class);
        click(home.getView().findViewById(R.id.menu_talent));
        opened(TalentListActivity.class);
        click(home.getView().findViewById(R.id.menu_blog));
        opened(BlogListActivity.class);
        click(home.getView().findViewById(R.id.menu_question));
        opened(QuestionListActivity.class);
        click(home.getView().findViewById(R.id.tv_search));
        opened(SearchActivity.class);
        click(home.ivMessage);
        opened(MessageActivity.class);
    }

    @Test
    public void loggedOutPublishingAndMessagesGoToLoginAndTheTickerHidesWithoutNews() throws Exception {
        // With the cache cleared, the fragment opens logged out.
        ShareCacheHelper.cleaCache(RuntimeEnvironment.getApplication());
        open();
        // The banner's first child is a ViewPager (it is cast to one below). Polling until that
        // pager has pages means a banner item exists to click.
        waitFor(() -> home.mBanner.getChildCount() > 0 && ((ViewGroup) home.mBanner.getChildAt(0)).getChildCount() > 0);
        // No news line was posted in this test, so the ticker ends up GONE.
        waitFor(() -> home.projectNewsView.getVisibility() == View.GONE);

        View banner = ((ViewPager) home.mBanner.getChildAt(0)).getChildAt(0);
        click(banner);
        Intent login = opened(LoginActivity.class);
        // The login screen is started with FLAG_ACTIVITY_NEW_TASK set.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        click(home.ivMessage);
        opened(LoginActivity.class);

        // After the publisher is made current again, the same banner view opens ReleaseActivity
        // instead of login, so the choice is made at click time.
        server.use(publisher);
        click(banner);
        opened(ReleaseActivity.class);
    }

    /** The list of the home tab's type page at the position. */
    private RecyclerView page(int position) {
        // Finds the page fragment by FragmentPagerAdapter's tag, "android:switcher:<pager
        // id>:<position>". A page the pager has not created yet is not found, and the call on it
        // then throws.
        return home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.project_view_pager + ":" + position)
                .getView().findViewById(R.id.project_recycler_view);
    }

    /** The screen the home tab asked to open last, which must be of the class. */
    private Intent opened(Class<?> screen) {
        // Pops the oldest recorded start of the host, so calls must match the order of the clicks.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Depth-first search in pre-order: the view itself is checked first, then each child subtree.
     * The first match wins, and null means nothing matched. A view that is not a ViewGroup fails
     * the loop condition at once.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
