/*
 * Seeds one item of each kind as one account: an article, a question, a shop, a service and a
 * talent. A second account then collects all five and follows the talent through the server. The
 * test opens MyCollectActivity at a chosen page index and walks the view pager. page() switches
 * pages without animation and idles, list() finds a page's fragment by class and takes its
 * BaseRefreshFragment list, and rows() from SearchActivityTest reads a text out of the rows.
 * Uncollecting on each page is checked through the row's label. A second opening shows the article
 * still listed and the other four pages showing their empty view.
 */
package com.melvelio.monkey.module.mycollect;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseRefreshFragment;
import com.melvelio.monkey.module.service.shop.homepage.ShopDetailActivity;
import com.melvelio.monkey.module.tabfind.blogdetail.BlogDetailActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static com.melvelio.monkey.module.question.detail.QuestionDetailActivityTest.ask;
import static com.melvelio.monkey.module.search.SearchActivityTest.rows;
import static com.melvelio.monkey.module.search.SearchActivityTest.talent;
import static com.melvelio.monkey.module.service.servicelist.ServiceListActivityTest.openShop;
import static com.melvelio.monkey.module.service.servicelist.ServiceListActivityTest.release;
import static com.melvelio.monkey.module.tabfind.blogdetail.BlogDetailActivityTest.article;
import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * My collections (MyCollectActivity with its article, question, talent, service and shop tabs)
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyCollectActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsEachKindCollectedOpensThemAndUncollects() throws Exception {
        // The content is created under this account, and the collections further down are made by
        // a different one.
        server.signIn("13900000411", "abc12345");
        String article = article(server, "Kotlin协程入门", "11");
        String question = ask(server, "列表滑动卡顿怎么办？", "1", "1");
        String shop = openShop(server, "猴子工作室");
        String service = release(server, "App开发", "1", "11", "5000");
        String talent = talent(server, "13900000413", "王工", "App开发工程师");
        server.signIn("13900000412", "abc12345");
        // action=1 follows the talent; the other calls below collect the article, the question,
        // the service and the shop.
        server.post("user/talent/followTalent", "action=1&talentUserId=" + talent);
        server.post("blog/favorite/save", "articleId=" + article);
        server.post("qa/question/collect", "questionId=" + question + "&collect=1");
        // The same collect call serves services and shops, told apart by type: 1 with the service
        // id, 0 with the shop id.
        server.post("store/collectionInfo/collect", "businessId=" + service + "&type=1");
        server.post("store/collectionInfo/collect", "businessId=" + shop + "&type=0");

        // The index extra selects the starting page, so index 1 opens on the questions page, as
        // the next assertions check.
        MyCollectActivity mine = open(1);
        assertEquals("我的收藏", mine.tvTitle.getText().toString());
        assertEquals(1, mine.viewPager.getCurrentItem());
        RecyclerView questions = list(mine, CollectQuestionFragment.class);
        waitFor(() -> rows(questions, R.id.nameTv).equals("列表滑动卡顿怎么办？"));
        assertEquals("已收藏", rows(questions, R.id.collectTv));
        Screens.screenshot(mine, "my_collect_questions");
        // Tapping the collect area of the row uncollects the question, and its label goes back to
        // the plain collect text.
        click(questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collectLayout));
        waitFor(() -> rows(questions, R.id.collectTv).equals("收藏"));

        // Page 0 holds the collected articles.
        RecyclerView articles = page(mine, 0, CollectBlogFragment.class);
        waitFor(() -> rows(articles, R.id.tittleTv).equals("Kotlin协程入门"));
        // Tapping an article row opens BlogDetailActivity with the article id in the articleId
        // extra.
        click(articles.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(BlogDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(article, detail.getStringExtra("articleId"));

        // Page 2 lists followed talents, showing the name and the job title given when the talent
        // was created.
        RecyclerView talents = page(mine, 2, CollectTalentFragment.class);
        waitFor(() -> rows(talents, R.id.tv_talent_name).equals("王工"));
        assertEquals("App开发工程师", rows(talents, R.id.tv_talent_job_title));
        Screens.screenshot(mine, "my_collect_talents");
        // Tapping the talent's collect area unfollows the talent.
        click(talents.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_collect_talent));
        waitFor(() -> rows(talents, R.id.tv_collect_talent).equals("收藏"));

        // Page 3 lists the service with its shop name and with the price it was released at, 5000.
        RecyclerView services = page(mine, 3, CollectServiceFragment.class);
        waitFor(() -> rows(services, R.id.descTv).equals("App开发"));
        assertEquals("猴子工作室", rows(services, R.id.shopNameTv));
        assertEquals("5000", rows(services, R.id.priceTv));
        Screens.screenshot(mine, "my_collect_services");
        click(services.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collectLayout));
        waitFor(() -> rows(services, R.id.collectTv).equals("收藏"));

        // Page 4 lists the shop. Its body opens ShopDetailActivity with the shop id in storeId,
        // and its collect area uncollects it.
        RecyclerView shops = page(mine, 4, CollectShopFragment.class);
        waitFor(() -> rows(shops, R.id.shopNameTv).equals("猴子工作室"));
        click(shops.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shopLayout));
        Intent store = shadowOf(mine).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(shop, store.getStringExtra("storeId"));
        click(shops.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collectLayout));
        waitFor(() -> rows(shops, R.id.collectTv).equals("收藏"));

        // A fresh screen opened on page 0 loads everything again from the server.
        MyCollectActivity again = open(0);
        waitFor(() -> rows(list(again, CollectBlogFragment.class), R.id.tittleTv).equals("Kotlin协程入门"));
        // Every page but articles had its one item uncollected above, so each must now show its
        // empty view inside the list.
        for (Class<? extends Fragment> tab : new Class[]{CollectQuestionFragment.class, CollectTalentFragment.class, CollectServiceFragment.class, CollectShopFragment.class}) {
            assertEquals("", rows(list(again, tab), R.id.tv_empty));
            assertEquals(View.VISIBLE, ((RecyclerView) list(again, tab)).findViewById(R.id.tv_empty).getVisibility());
        }
    }

    /**
     * Starts the screen with the page index extra, then raises the network so the pages load their
     * lists.
     */
    private static MyCollectActivity open(int index) {
        MyCollectActivity mine = Screens.start(MyCollectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class).putExtra("index", index));
        Screens.netUp();
        return mine;
    }

    /**
     * Switches without smooth scrolling and idles, so the page's fragment exists before list()
     * looks for it.
     */
    private static RecyclerView page(MyCollectActivity mine, int index, Class<? extends Fragment> tab) {
        mine.viewPager.setCurrentItem(index, false);
        Screens.idle();
        return list(mine, tab);
    }

    /**
     * Searches the fragments of the activity's support fragment manager. A page that has not been
     * created yet ends in an AssertionError naming the tab.
     */
    private static RecyclerView list(MyCollectActivity mine, Class<? extends Fragment> tab) {
        for (Fragment page : mine.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(page)) {
                return ((BaseRefreshFragment) page).getBaseRecyclerView();
            }
        }
        throw new AssertionError("no tab " + tab);
    }
}
