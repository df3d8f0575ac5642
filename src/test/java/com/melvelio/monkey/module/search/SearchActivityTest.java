/*
 * Exercises SearchActivity under Robolectric against the ApiServer backend. Before each test, one
 * account publishes two projects, an article, a question, a shop with a service, and a second
 * account becomes a talent, all through helpers from other test classes; a third account then
 * signs in, so searches run as an outsider. open starts the screen on a given tab through the
 * "SEARCH_TYPE" extra, type submits a query through the editor's search action, history empties
 * the box to show the saved keywords, and rows reads a list's texts joined by "|" for compact
 * assertions. list maps a tab index to its fragment class in pager order and returns that
 * fragment's RecyclerView.
 */
package com.melvelio.monkey.module.search;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseRefreshFragment;
import com.melvelio.monkey.common.StringCommons;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.module.question.detail.QuestionDetailActivity;
import com.melvelio.monkey.module.tabfind.blogdetail.BlogDetailActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.greenrobot.eventbus.EventBus;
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
import java.net.URLEncoder;
import java.time.Duration;

import stub.apiserver.ApiServer;

import static com.melvelio.monkey.module.question.detail.QuestionDetailActivityTest.ask;
import static com.melvelio.monkey.module.service.servicelist.ServiceListActivityTest.openShop;
import static com.melvelio.monkey.module.service.servicelist.ServiceListActivityTest.release;
import static com.melvelio.monkey.module.tabfind.blogdetail.BlogDetailActivityTest.article;
import static com.melvelio.monkey.module.tabproject.projectlist.ProjectListActivityTest.publish;
import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search screen (SearchActivity and its five result tabs) with hot words and the local
 * history, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Before
    public void oneOfEachKind() throws Exception {
        // All the searchable content is created under this account, then searched from the account
        // signed in last.
        server.signIn("13900000401", "abc12345");
        publish(server, "外卖App开发", "1", "11", "1");
        publish(server, "官网设计", "2", "21", "1");
        article(server, "App开发实战", "11");
        ask(server, "App开发要多少钱？", "1", "11");
        openShop(server, "猴子工作室");
        release(server, "App开发", "1", "11", "5000");
        // talent signs its own account in, so the following signIn is what switches the session to
        // the searching user.
        talent(server, "13900000402", "王工", "App开发工程师");
        server.signIn("13900000403", "abc12345");
    }

    /**
     * A user who completes the profile as BaseInfoActivity saves it, which puts them in the
     * talent pool; returns their id.
     */
    public static String talent(ApiServerRule server, String phone, String name, String title) throws IOException {
        // signIn returns the user id, which becomes this helper's result.
        String id = server.signIn(phone, "abc12345");
        // Chinese values are URL-encoded for the form body; positionTitle is the text the talent
        // tab shows and matches.
        server.post("user/userAuth/completeUserBaseInfo", "nickName=" + URLEncoder.encode(name, "UTF-8") + "&positionType=2&positionTypeCn="
                + URLEncoder.encode("Android开发", "UTF-8") + "&positionTitle=" + URLEncoder.encode(title, "UTF-8")
                + "&sex=1&settleType=1&workExperience=3&city=440300&daySalary=800&qq=&wechat=&email=");
        return id;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchesAHotWordInEveryTabAndKeepsIt() throws Exception {
        SearchActivity search = open(0);
        // The five hot words arrive from the server; the history area stays hidden because nothing
        // has been searched yet.
        waitFor(() -> search.hotSearchTagLayout.getChildCount() == 5);
        assertEquals(View.GONE, search.rlHistory.getVisibility());
        Screens.screenshot(search, "search_idle");

        // The first hot word fills the box with "App开发" and shows the results pane, starting on
        // the projects tab.
        click(search.hotSearchTagLayout.getChildAt(0));
        assertEquals("App开发", search.etSearchHeader.getText().toString());
        assertEquals(View.VISIBLE, search.llSearchConent.getVisibility());
        waitFor(() -> rows(list(search, SearchProjectFragment.class), R.id.tv_project_name_list_item).equals("外卖App开发"));
        Screens.screenshot(search, "search_projects");
        // Each row holds a tab index, the single row text expected there and the id of the view
        // holding it, as strings so they fit one array. The loop switches tabs without animation
        // and waits for that tab's list to read exactly that text.
        String[][] tabs = {{"1", "App开发实战", "" + R.id.tittleTv}, {"2", "App开发要多少钱？", "" + R.id.nameTv},
                {"3", "王工", "" + R.id.tv_talent_name}, {"4", "App开发", "" + R.id.nameTv}};
        for (String[] tab : tabs) {
            search.viewPager.setCurrentItem(Integer.parseInt(tab[0]), false);
            Screens.idle();
            RecyclerView view = list(search, search.viewPager.getCurrentItem());
            waitFor(() -> rows(view, Integer.parseInt(tab[2])).equals(tab[1]));
        }
        Screens.screenshot(search, "search_services");
        search.viewPager.setCurrentItem(3, false);
        RecyclerView talents = list(search, 3);
        // Collecting the talent from the result row flips that row's collect label.
        click(talents.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_collect_talent));
        waitFor(() -> rows(talents, R.id.tv_collect_talent).equals("已收藏"));
        Screens.screenshot(search, "search_talents");

        search.viewPager.setCurrentItem(1, false);
        click(list(search, 1).findViewHolderForAdapterPosition(0).itemView);
        // Tapping an article result opens BlogDetailActivity.
        assertEquals(BlogDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        type(search, "设计");
        waitFor(() -> rows(list(search, SearchProjectFragment.class), R.id.tv_project_name_list_item).equals("官网设计"));
        // History is newest first, and both the hot word and the typed word were saved.
        assertEquals("设计|App开发", history(search));
        assertEquals(View.VISIBLE, search.llUnSearchState.getVisibility());
        Screens.screenshot(search, "search_history");

        // The history list keeps one item before its keywords, so adapter position 2 is the second
        // keyword, "App开发".
        click(search.historySearchRecyclerView.findViewHolderForAdapterPosition(2).itemView);
        assertEquals("App开发", search.etSearchHeader.getText().toString());
        waitFor(() -> rows(list(search, SearchProjectFragment.class), R.id.tv_project_name_list_item).equals("外卖App开发"));
        // Searching a word already in the history leaves the order unchanged.
        assertEquals("设计|App开发", history(search));
    }

    @Test
    public void theTabOfTheCallerOpensAndAnEmptyQueryOrAMissDoNothingElse() throws Exception {
        // Opens on tab 2, the questions tab; a query typed later stays on that tab.
        SearchActivity search = open(2);
        // A blank query does not open the results pane, and it is never saved, as the final
        // history check shows.
        type(search, "   ");
        assertEquals(View.GONE, search.llSearchConent.getVisibility());
        type(search, "区块链");
        assertEquals(2, search.viewPager.getCurrentItem());
        RecyclerView questions = list(search, 2);
        // With no match, the adapter's single item is its empty view, so both counts are waited
        // for.
        waitFor(() -> questions.getAdapter().getItemCount() == 1 && ((BaseQuickAdapter) questions.getAdapter()).getEmptyViewCount() == 1);
        Screens.idle();
        TextView empty = questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_empty);
        assertEquals("没找到哟！换个关键词试试看~", empty.getText().toString());
        assertEquals("区块链", history(search));
    }

    @Test
    public void aQuestionDeletedElsewhereLeavesTheResultsShown() throws Exception {
        String other = ask(server, "旧问题", "1", "11");
        SearchActivity search = open(2);
        type(search, "App开发");
        RecyclerView questions = list(search, 2);
        waitFor(() -> rows(questions, R.id.nameTv).equals("App开发要多少钱？"));

        // The other question is deleted on the server first, so the refresh triggered by the event
        // below runs against current data.
        server.post("qa/question/delete", "questionId=" + other);
        // what its detail screen posts once the question is deleted
        EventBus.getDefault().post(new PubEvent.DeleteQuestionEvent("11"));
        // The refresh ends with the matching question still listed.
        waitFor(() -> !((SwipeRefreshLayout) questions.getParent()).isRefreshing());
        assertEquals("App开发要多少钱？", rows(questions, R.id.nameTv));
    }

    @Test
    public void aFailedSearchLeavesTheQuestionsShownOpenable() throws Exception {
        SearchActivity search = open(2);
        type(search, "App开发");
        RecyclerView questions = list(search, 2);
        waitFor(() -> rows(questions, R.id.nameTv).equals("App开发要多少钱？"));
        // With the server down, the next search fails, and the earlier rows must remain and still
        // open QuestionDetailActivity.
        ApiServer.stop();
        type(search, "App");
        waitFor(() -> !((SwipeRefreshLayout) questions.getParent()).isRefreshing());
        click(questions.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(QuestionDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPageOfQuestionsThatFailsToLoadIsAskedForAgain() throws Exception {
        // Twenty more matching questions plus the one from setup make 21 matches, so the first
        // load shows 20 and a load-more footer sits at position 20.
        for (int i = 0; i < 20; i++) {
            ask(server, "App开发问题" + i, "1", "11");
        }
        SearchActivity search = open(2);
        type(search, "App开发");
        RecyclerView questions = list(search, 2);
        BaseQuickAdapter adapter = (BaseQuickAdapter) questions.getAdapter();
        waitFor(() -> adapter.getData().size() == 20);

        // The port is every digit of the API base URL joined together, so this only works while
        // the URL has no other digits.
        int port = Integer.parseInt(StringCommons.API_DEVELOPER.replaceAll("\\D", ""));
        ApiServer.stop();
        // Scrolling to the footer asks for the next page, which fails while the server is down and
        // shows the footer's fail view.
        questions.scrollToPosition(20);
        Screens.idle();
        waitFor(() -> questions.findViewHolderForAdapterPosition(20).itemView.findViewById(R.id.load_more_load_fail_view).getVisibility() == View.VISIBLE);
        // After the restart, the account signs in again and 21 matching questions are created, so
        // page two holds one more question.
        ApiServer.start(port);
        server.signIn("13900000401", "abc12345");
        for (int i = 0; i < 21; i++) {
            ask(server, "App开发问题" + i, "1", "11");
        }
        // Tapping the fail footer retries the same page, which brings the count to 21.
        click(questions.findViewHolderForAdapterPosition(20).itemView);
        waitFor(() -> adapter.getData().size() == 21);
    }

    @Test
    public void historyRowsAreDeletedOneByOneOrAllAtOnce() throws Exception {
        SearchActivity search = open(0);
        for (String word : new String[]{"Java", "小程序", "UI"}) {
            type(search, word);
        }
        assertEquals("UI|小程序|Java", history(search));
        click(search.historySearchRecyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_delete_history_search));
        assertEquals("UI|Java", history(search));

        click(search.findViewById(R.id.iv_clean_history_search));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.confirmBtn));
        assertEquals("", history(search));
        assertEquals(View.GONE, search.rlHistory.getVisibility());
        assertEquals("", history(open(0)));
    }

    private static SearchActivity open(int tab) {
        SearchActivity search = Screens.start(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("SEARCH_TYPE", tab));
        Screens.netUp();
        return search;
    }

    /** Types the words into the search box and presses the keyboard's search key. */
    private static void type(SearchActivity search, String words) {
        search.etSearchHeader.setText(words);
        // Calls the editor's action path with IME_ACTION_SEARCH, as pressing the keyboard's search
        // key would.
        search.etSearchHeader.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.idle();
    }

    /** Empties the search box, which brings back the history, and reads it. */
    private static String history(SearchActivity search) {
        // An empty box switches the screen back to the history list, which is then read.
        search.etSearchHeader.setText("");
        return rows(search.historySearchRecyclerView, R.id.tv_keyword_history_search);
    }

    private static RecyclerView list(SearchActivity search, Class<? extends Fragment> tab) {
        // Scans the attached fragments, so a tab that has not been created yet ends in the
        // AssertionError below.
        for (Fragment page : search.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(page)) {
                // The projects tab exposes its own RecyclerView; the other tabs are
                // BaseRefreshFragment subclasses.
                return page instanceof SearchProjectFragment ? ((SearchProjectFragment) page).projectRecyclerView
                        : ((BaseRefreshFragment) page).getBaseRecyclerView();
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    private static RecyclerView list(SearchActivity search, int position) {
        // The order must match the pager's tabs; the tests rely on 1 being articles, 2 questions,
        // 3 talents and 4 services.
        Class[] tabs = {SearchProjectFragment.class, SearchBlogFragment.class, SearchQuestionFragment.class,
                SearchTalentsFragment.class, SearchServiceFragment.class};
        return list(search, tabs[position]);
    }

    /** The texts of the rows' views of that id, joined by "|". */
    public static String rows(RecyclerView view, int id) {
        // Lets the main looper run for 50 ms so pending layout and posted updates settle before
        // the holders are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        BaseQuickAdapter adapter = (BaseQuickAdapter) view.getAdapter();
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Data position i sits after the adapter's header items; with one header, two data
            // rows are read at positions 1 and 2. A row not laid out yields "null" in the text, so
            // a comparison fails instead of throwing.
            RecyclerView.ViewHolder holder = view.findViewHolderForAdapterPosition(i + adapter.getHeaderLayoutCount());
            texts.append(i == 0 ? "" : "|").append(holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText());
        }
        return texts.toString();
    }
}
