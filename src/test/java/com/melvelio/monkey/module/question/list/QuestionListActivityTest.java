/*
 * Drives the question list both as its own activity and as a page inside the Find tab, over one
 * shared fixture: a user asks three questions, a second user answers one, and the first user
 * accepts that answer. Setup posts straight through the server rule and loads the type dictionary.
 * Each test then waits on the visible row titles, because the lists load asynchronously. `choose`
 * picks an option in a filter dialog, and `titles` and `text` read rows back by adapter position.
 * Of the three questions, only two are expected in either list.
 */
package com.melvelio.monkey.module.question.list;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.db.query.DictQuery;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.module.dicts.DictsPresenter;
import com.melvelio.monkey.module.tabfind.FindFragment;
import com.melvelio.monkey.module.question.detail.QuestionDetailActivity;
import com.melvelio.monkey.module.search.SearchActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

import static com.melvelio.monkey.module.question.detail.QuestionDetailActivityTest.ask;
import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The question square (QuestionListActivity, and QuestionFragment as the Find tab hosts it) with
 * its filters, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QuestionListActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    /**
     * Ids from `ask` for the question that ends with an accepted answer and the one left
     * unanswered; `open` is later matched against the id the detail screen receives.
     */
    private String solved;
    private String open;

    @Before
    public void oneQuestionSolvedOneOpenOneInReview() throws Exception {
        // The asker's session is kept so `server.use` can switch back after the second account
        // answers; the accept call must be sent as the asker.
        String asker = server.signIn("13900009101", "abc12345");
        server.post("user/userAuth/submitNickname", "nickName=" + URLEncoder.encode("提问的人", "UTF-8"));
        // `ask` comes from QuestionDetailActivityTest; the last two arguments are the type and
        // subtype codes. The question with subtype "14" is the one later shown and filtered under
        // "后端".
        solved = ask(server, "列表滑动卡顿怎么办？", "1", "11");
        open = ask(server, "网站后端怎么做缓存？", "1", "14");
        // Saved straight through the endpoint with reward 0 and an empty batch number; both lists
        // are expected to leave it out.
        server.post("qa/question/save", "questionName=review&questionType=1&subType=11&content=review&rewardAmountYuan=0&contentBatchNo=");
        server.signIn("13900009102", "abc12345");
        // The answer id is read from `data.id` of the save response because acceptance needs it.
        String answer = server.post("qa/answer/save", "questionId=" + solved + "&replyId=0&content=DiffUtil&accessControl=0")
                .getJSONObject("data").getString("id");
        server.use(asker);
        server.post("qa/question/acceptQuestionAnswer", "questionId=" + solved + "&answerId=" + answer);
        // Fills the local "project_type" dictionary before any screen starts, polling until
        // DictQuery returns entries, so type labels and type filter options have names to show.
        new DictsPresenter(RuntimeEnvironment.getApplication()).getDicts("project_type");
        waitFor(() -> !DictQuery.queryDict("project_type").isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void browsesTheSquareByStatusAndTypeAndOpensAQuestion() throws Exception {
        QuestionListActivity list = Screens.start(QuestionListActivity.class);
        // The question asked second is listed first, and `titles` joins row titles with "|", so
        // two rows read "A|B".
        waitFor(() -> titles(list.questionRView).equals("网站后端怎么做缓存？|列表滑动卡顿怎么办？"));
        assertEquals("问答", list.tvTitle.getText().toString());
        // The row text is built from the nickname submitted in setup.
        assertEquals("提问的人发起提问", text(list.questionRView, 0, R.id.replyStrTv));
        assertEquals("后端", text(list.questionRView, 0, R.id.typeTv));
        Screens.screenshot(list, "question_list");

        // Each `choose` opens the dialog and clicks an option, and `waitFor` covers the
        // asynchronous reload. "已解决" leaves only the question with the accepted answer.
        choose(list.findViewById(R.id.statusLayout), R.id.recyclerView, "已解决");
        waitFor(() -> titles(list.questionRView).equals("列表滑动卡顿怎么办？"));
        assertEquals("已解决", list.statusTv.getText().toString());
        // Status is set back to "不限" first, so the next result reflects the type filter alone.
        choose(list.findViewById(R.id.statusLayout), R.id.recyclerView, "不限");
        // Type options sit in `secondRView` of the type dialog, while status options sit in
        // `recyclerView`.
        choose(list.findViewById(R.id.typeLayout), R.id.secondRView, "后端");
        waitFor(() -> titles(list.questionRView).equals("网站后端怎么做缓存？"));
        assertEquals("后端", list.typeTv.getText().toString());

        // After filtering, the only row is the open question, so the detail intent must carry its
        // id.
        click(list.questionRView.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(open, detail.getStringExtra("questionId"));
        // The search intent is expected to carry SEARCH_TYPE 2; because the read defaults to 0, a
        // missing extra fails the assertion.
        click(list.ivRight);
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(2, search.getIntExtra("SEARCH_TYPE", 0));
        click(list.findViewById(R.id.closeIv));
        assertEquals(View.GONE, list.picLayout.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFindTabShowsTheSameSquareAndItsFilters() throws Exception {
        // A bare AppCompatActivity hosts FindFragment. `commitNow` attaches it synchronously, so
        // its child pages can exist before the tab event is handled.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FindFragment find = new FindFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, find).commitNow();
        // The FindMainTab event is passed straight to the handler rather than through EventBus;
        // idling then lets the pager create its pages.
        find.onEventMainThread(new PubEvent.FindMainTab(3, 1));
        Screens.idle();
        QuestionFragment tab = null;
        // Keeps the last QuestionFragment among the child fragments. If there is none, `tab` stays
        // null and the next line throws NullPointerException.
        for (Fragment page : find.getChildFragmentManager().getFragments()) {
            tab = page instanceof QuestionFragment ? (QuestionFragment) page : tab;
        }
        assertTrue(tab.getUserVisibleHint());
        // An effectively final copy so the `waitFor` lambdas can capture it.
        QuestionFragment square = tab;
        waitFor(() -> titles(square.questionRView).equals("网站后端怎么做缓存？|列表滑动卡顿怎么办？"));

        Screens.screenshot(host, "question_find_tab");
        // Inside the tab, filters are found through the fragment's view, since the host activity
        // has no such ids of its own.
        choose(tab.getView().findViewById(R.id.statusLayout), R.id.recyclerView, "未解决");
        waitFor(() -> titles(square.questionRView).equals("网站后端怎么做缓存？"));
        assertEquals("未解决", tab.statusTv.getText().toString());
    }

    /** Opens a filter drop-down and picks the option shown with the name. */
    private static void choose(View filter, int listId, String name) {
        // `getLatestDialog` is read right after the click, so the click must be what opens the
        // dialog.
        click(filter);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView options = dialog.findViewById(listId);
        Screens.idle();
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            // RecyclerView binds only rows near the viewport, and
            // `findViewHolderForAdapterPosition` returns null for unbound rows, so each option is
            // scrolled to and laid out before it is read.
            options.scrollToPosition(i);
            Screens.idle();
            View item = options.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) item.findViewById(R.id.nameTv)).getText().toString())) {
                click(item);
                return;
            }
        }
        // Reached only when no option's `nameTv` text equals `name`.
        throw new AssertionError("no option " + name);
    }

    private static String titles(RecyclerView view) {
        StringBuilder titles = new StringBuilder();
        // Loops over the adapter's data size rather than the child views. A row not yet bound
        // gives null from `text`, which appends as "null", so `waitFor` keeps polling until every
        // row is laid out.
        for (int i = 0; i < ((QuestionListAdapter) view.getAdapter()).getData().size(); i++) {
            titles.append(i == 0 ? "" : "|").append(text(view, i, R.id.nameTv));
        }
        return titles.toString();
    }

    private static String text(RecyclerView view, int position, int id) {
        // Idles first so pending layout and binding finish; returns null when the position has no
        // view holder.
        Screens.idle();
        RecyclerView.ViewHolder holder = view.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
