/*
 * Covers the My Q&A screen: asked questions sorted into per-state lists, answers listed and
 * deleted, and the empty state with its two buttons. Data is posted through the server rule. The
 * screen is opened with counts in extras, and a connectivity broadcast makes it load its lists.
 * Helpers then find pager pages by tag, find an inner list by its DATA_STATE argument, and read
 * question names from the adapter. Only the last test subscribes to EventBus, and every test
 * unregisters afterwards.
 */
package com.melvelio.monkey.module.question.myquestion;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.monkey.R;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.bean.question.QuestionBean;
import com.melvelio.monkey.module.question.add.AddQuestionActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My Q&A (MyQuestionActivity): my questions by state, my answers and deleting one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyQuestionActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The last FindMainTab event received while this class is registered; null until then.
     */
    private PubEvent.FindMainTab tab;

    @Subscribe
    public void onTab(PubEvent.FindMainTab event) {
        tab = event;
    }

    @After
    public void unregister() {
        // Runs after every test, so the subscription taken in the last test never carries into
        // another.
        EventBus.getDefault().unregister(this);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myQuestionsAreListedByState() throws Exception {
        server.signIn("13900000028", "abc12345");
        ask("没有悬赏的问题", "0");
        ask("悬赏未付的问题", "10");
        MyQuestionActivity screen = open(2, 0);
        Fragment questions = tab(screen, 0);
        // Each wait polls until its list has loaded. The "" list holds both questions, "10" holds
        // the one with reward 0, and "22|0" holds the one with reward 10.
        waitFor(() -> names(questions, "").size() == 2);
        waitFor(() -> names(questions, "10").size() == 1);
        waitFor(() -> names(questions, "22|0").size() == 1);
        Screens.screenshot(screen, "my_questions");

        assertEquals(names("没有悬赏的问题"), names(questions, "10"));
        assertEquals(names("悬赏未付的问题"), names(questions, "22|0"));
        // The "12" list is expected to stay empty for these two questions.
        assertEquals(names(), names(questions, "12"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myAnswersListWhatIAnsweredAndDeletingOneHidesIt() throws Exception {
        server.signIn("13900000038", "abc12345");
        String first = ask("第一个问题", "0");
        String second = ask("第二个问题", "0");
        server.signIn("13900000048", "abc12345");
        // answers as the question's detail screen sends them
        server.post("qa/answer/save", "questionId=" + first + "&replyId=0&content=回答一&accessControl=1");
        server.post("qa/answer/save", "questionId=" + second + "&replyId=0&content=回答二&accessControl=1");
        // Opened with answerNum 2; the pager is moved to the answers page without animation before
        // its lists are read.
        MyQuestionActivity screen = open(0, 2);
        screen.viewPager.setCurrentItem(1, false);
        Fragment answers = tab(screen, 1);
        waitFor(() -> names(answers, "").size() == 2);
        Screens.idle();
        Screens.screenshot(screen, "my_answers");

        // Deletes row 1; since the remaining row is "第二个问题", row 1 held the answer to the question
        // asked first.
        click(list(answers, "").getBaseRecyclerView().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.deleteTv));
        waitFor(() -> names(answers, "").size() == 1);
        assertEquals(names("第二个问题"), names(answers, ""));
        // Checks the server side as the answering account: the queryType 3 list now has one entry,
        // so the deletion reached the server and not just the adapter.
        assertEquals(1, server.post("qa/question/query/list", "queryType=3&pageIndex=1&pageSize=20")
                .getJSONObject("data").getJSONArray("list").size());
    }

    @Test
    public void withNothingAskedOrAnsweredItOffersToAskOrAnswerAndShowsANewQuestionInReview() throws Exception {
        server.signIn("13900000058", "abc12345");
        // Counts of 0 and 0 make both pages show their empty layouts.
        MyQuestionActivity screen = open(0, 0);
        QuestionFragment questions = (QuestionFragment) tab(screen, 0);
        AnswerFragment answers = (AnswerFragment) tab(screen, 1);
        assertEquals(View.VISIBLE, questions.llNoQuestion.getVisibility());
        assertEquals(View.VISIBLE, answers.llNoAnswer.getVisibility());

        click(questions.getView().findViewById(R.id.btn_ask_question));
        assertEquals(AddQuestionActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        ask("刚发布的问题", "0");
        // After a question is saved, the publish event with state 10 is posted by hand. Idling the
        // main looper 200 ms lets the page hide its empty view, move its inner pager to item 4,
        // and load the "10" list.
        EventBus.getDefault().post(new PubEvent.PublishQuestionEvent(10));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, questions.llNoQuestion.getVisibility());
        assertEquals(4, questions.myQuestionViewPager.getCurrentItem());
        waitFor(() -> names(questions, "10").size() == 1);

        // Registered only now, so `tab` can only hold the event sent by the answer button, which
        // is expected to carry pos 3 and currentItem 1 and to finish the screen.
        EventBus.getDefault().register(this);
        click(answers.btnAnswerQuestion);
        assertEquals(3, tab.pos);
        assertEquals(1, tab.currentItem);
        assertTrue(screen.isFinishing());
    }

    /** Saves a question as AddQuestionActivity does; returns its id. */
    private String ask(String title, String money) throws IOException {
        // Returns `data.id` from the save response; reward 0 and 10 are the two cases the list
        // test splits by state.
        return server.post("qa/question/save", "questionName=" + title + "&questionType=1&subType=1&content=描述&rewardAmountYuan="
                + money + "&contentBatchNo=").getJSONObject("data").getString("id");
    }

    /** Opens the screen as the Mine tab does; the network's broadcast then loads its lists. */
    private MyQuestionActivity open(int questionNum, int answerNum) {
        MyQuestionActivity screen = Screens.start(MyQuestionActivity.class, new Intent(context, MyQuestionActivity.class)
                .putExtra("questionNum", questionNum).putExtra("answerNum", answerNum));
        // The CONNECTIVITY_ACTION broadcast is what starts loading, and idling delivers it, so
        // callers get a screen whose requests are already sent.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.idle();
        return screen;
    }

    private static Fragment tab(MyQuestionActivity screen, int position) {
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages, so a page is found only after the pager has created it.
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager_question + ":" + position);
    }

    /** The list of the given state on the tab (the first, for a state on two lists). */
    private static MyQuestionListFragment list(Fragment tab, String state) {
        // Returns the first child whose DATA_STATE argument equals `state`, and throws
        // AssertionError if none does.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (state.equals(f.getArguments().getString("DATA_STATE"))) {
                return (MyQuestionListFragment) f;
            }
        }
        throw new AssertionError("no list of state " + state);
    }

    private static List<String> names(Fragment tab, String state) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data rather than row views, so rows need not be laid out to be
        // counted.
        for (Object question : ((BaseQuickAdapter<?, ?>) list(tab, state).getBaseRecyclerView().getAdapter()).getData()) {
            names.add(((QuestionBean) question).getQuestionName());
        }
        return names;
    }

    private static List<String> names(String... names) {
        // With no arguments this gives an empty list, which is how the "12" list is checked as
        // empty.
        return Arrays.asList(names);
    }
}
