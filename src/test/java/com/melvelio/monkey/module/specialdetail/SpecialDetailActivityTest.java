/*
 * Robolectric tests of SpecialDetailActivity, one user's profile page viewed by another. Helpers
 * build the server data first. expert completes and submits a profile, has it reviewed and posts
 * an article, and answerer answers 21 questions. open starts the page while holding the ApiServer
 * class lock, so responses wait until the activity exists, and then calls netUp. The tests poll
 * the page's fields and its info, blog, question and answer fragments, which fragment finds. They
 * also check the intents the page starts for chat, hiring and login, the offline empty view, and
 * the retry of a failed load-more page.
 */
package com.melvelio.monkey.module.specialdetail;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.common.StringCommons;
import com.melvelio.monkey.db.query.DictQuery;
import com.melvelio.monkey.model.bean.question.QuestionBean;
import com.melvelio.monkey.module.dicts.DictsPresenter;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.projectcooper.CooperationIntertionActivity;
import com.melvelio.monkey.module.share.ShareDialogFragment;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;
import com.melvelio.monkey.yuntongxun.module.chatrecord.ChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import stub.apiserver.ApiServer;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Another user's homepage (SpecialDetailActivity with its info, article, question and answer
 * tabs) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SpecialDetailActivityTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server
     * rule.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsAVerifiedUsersHomepageAndChatsOnceFollowed() throws Exception {
        server.signIn("13800000003", "abc12345");
        // The first user asks a question; the expert then answers it and asks one of their own, so
        // the answer and question tabs each hold one item.
        String question = server.post("qa/question/save", "questionName=Kotlin协程怎么取消？&questionType=1&subType=1&content=求解&rewardAmountYuan=0&contentBatchNo=&skillCode=")
                .getJSONObject("data").getString("id");
        String expert = expert();
        server.post("qa/answer/save", "questionId=" + question + "&replyId=&content=用Job.cancel()&accessControl=0");
        server.post("qa/question/save", "questionName=Gradle为何这么慢？&questionType=1&subType=1&content=求解&rewardAmountYuan=0&contentBatchNo=&skillCode=");
        server.signIn("13800000001", "abc12345");
        // The viewer follows the expert, which the page shows as one fan, the followed mark and
        // the chat layout.
        server.post("blog/attentionInfo/follow", "attentionUserId=" + expert);
        // The job_type dictionary is loaded before opening the page, because the info tab's job
        // list is checked by name.
        new DictsPresenter(RuntimeEnvironment.getApplication()).getDicts("job_type");
        waitFor(() -> !DictQuery.queryDict("job_type").isEmpty());
        SpecialDetailActivity page = open(new Intent().putExtra("EXPERT_NAME", "老王"), expert);
        SpecialAnswerFragment answers = fragment(page, SpecialAnswerFragment.class);
        waitFor(() -> page.sendLayout.getVisibility() == View.VISIBLE && data(answers.recyclerView) == 1);

        assertEquals("老王", page.nameTv.getText().toString());
        assertEquals("Android工程师", page.titleTv.getText().toString());
        assertEquals("北京", page.cityTv.getText().toString());
        assertEquals("800元/天", page.salaryTv.getText().toString());
        assertEquals("1", page.fansTv.getText().toString());
        assertEquals(View.VISIBLE, page.focusedTv.getVisibility());
        assertEquals("十年安卓开发", ((TextView) page.findViewById(R.id.expandable_text)).getText().toString());
        // articleNum counts the single article that expert posted.
        assertEquals(1, page.articleNum);
        SpecialInfoFragment info = fragment(page, SpecialInfoFragment.class);
        // The info lists show the job, the skill from the posted skill JSON, and the sample, each
        // read from its first child.
        assertEquals("Android开发", ((TextView) info.jobRV.getChildAt(0).findViewById(R.id.nameTv)).getText().toString());
        assertEquals("Python", ((TextView) info.skillRV.getChildAt(0).findViewById(R.id.nameTv)).getText().toString());
        assertEquals("商城App", info.sampleRV.getChildAt(0).<TextView>findViewById(R.id.nameTv).getText().toString());
        Screens.screenshot(page, "special_detail");

        // Moving to the second page and idling is done before the blog and question fragments'
        // adapters are read.
        page.viewPager.setCurrentItem(1, false);
        Screens.idle();
        assertEquals("列表优化", fragment(page, SpecialBlogFragment.class).blogAdapter.getData().get(0).getArticleTitle());
        assertEquals(1, data(fragment(page, SpecialQuestionFragment.class).recyclerView));
        // The answers list holds the answered question itself, matched by its id.
        assertEquals(question, ((QuestionBean) ((BaseQuickAdapter) answers.recyclerView.getAdapter()).getData().get(0)).getId());
        Screens.screenshot(page, "special_detail_articles");

        click(page.findViewById(R.id.shareTv));
        // The share button adds a ShareDialogFragment under the tag 主页.
        assertTrue(((ShareDialogFragment) page.getSupportFragmentManager().findFragmentByTag("主页")).isAdded());

        click(page.findViewById(R.id.sendBtn));
        // Send starts ChatActivity with the expert's id and the name given in the EXPERT_NAME
        // extra.
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(expert, chat.getStringExtra("USER_ID"));
        assertEquals("老王", chat.getStringExtra("NICKNAME"));
    }

    @Test
    public void hiresTheApplicantWhenOpenedFromAProjectsApplyList() throws Exception {
        String expert = expert();
        server.signIn("13800000001", "abc12345");
        // With PROJECT_ID and the other project extras, the page shows bottomLayout with the apply
        // button instead of the chat layout.
        SpecialDetailActivity page = open(new Intent().putExtra("EXPERT_NAME", "老王").putExtra("PROJECT_ID", "P1")
                .putExtra("PROJECT_NAME", "商城App").putExtra("PROJECT_BUDGET", "5000"), expert);
        waitFor(() -> page.articleNum == 1);
        assertEquals(View.VISIBLE, page.bottomLayout.getVisibility());
        assertEquals(View.GONE, page.sendLayout.getVisibility());

        click(page.findViewById(R.id.btn_apply));
        Intent hire = shadowOf(page).getNextStartedActivity();
        // Apply passes the three project extras on to CooperationIntertionActivity, along with the
        // viewed user's id.
        assertEquals(CooperationIntertionActivity.class.getName(), hire.getComponent().getClassName());
        assertEquals("P1", hire.getStringExtra("PROJECT_ID"));
        assertEquals("商城App", hire.getStringExtra("PROJECT_NAME"));
        assertEquals("5000", hire.getStringExtra("PROJECT_BUDGET"));
        assertEquals(expert, hire.getStringExtra("USER_ID"));
    }

    @Test
    public void anUnverifiedUserShowsNoProfileAndNoChatWhenNotFollowed() throws Exception {
        String me = server.signIn("13800000001", "abc12345");
        // The second user follows the first, then the session switches back to the first user. The
        // page for the second user therefore shows a follow count of 1 and no followed mark.
        String other = server.signIn("13800000002", "abc12345");
        server.post("blog/attentionInfo/follow", "attentionUserId=" + me);
        server.use(me);
        SpecialDetailActivity page = open(new Intent().putExtra("EXPERT_NAME", "小张"), other);
        waitFor(() -> "未认证用户".equals(page.titleTv.getText().toString()) && page.focusTv.getText().toString().equals("1"));

        assertEquals("小张", page.nameTv.getText().toString());
        // An unverified profile shows the empty layout and neither chat nor the hire bar.
        assertEquals(View.VISIBLE, page.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(View.GONE, page.focusedTv.getVisibility());
        assertEquals(View.GONE, page.sendLayout.getVisibility());
        assertEquals(View.GONE, page.bottomLayout.getVisibility());
    }

    @Test
    public void followsAndFansNeedALogin() throws Exception {
        String expert = expert();
        // Clearing the cache drops the session, so the follow and fans rows each start
        // LoginActivity once and nothing else starts.
        ShareCacheHelper.cleaCache(RuntimeEnvironment.getApplication());
        SpecialDetailActivity page = open(new Intent(), expert);
        waitFor(() -> page.articleNum == 1);

        click(page.findViewById(R.id.focusLayout));
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        click(page.findViewById(R.id.fansLayout));
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void offlineItOffersARetryThatLoadsOnceBackOnline() throws Exception {
        String expert = expert();
        ConnectivityManager net = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The current network info is kept so it can be restored; with it set to null the page
        // sees no connection.
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        SpecialDetailActivity page = open(new Intent(), expert);
        // Offline, the empty view shows. The avatar click and the retry button each toast their
        // own message, and the empty view stays.
        assertEquals(View.VISIBLE, page.llEmpty.getVisibility());
        click(page.headCIV);
        assertEquals("网络异常，请检查网络", ShadowToast.getTextOfLatestToast());
        click(page.btnLoadAgain);
        assertEquals(page.getString(R.string.error_net_connect), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.llEmpty.getVisibility());

        shadowOf(net).setActiveNetworkInfo(online);
        // With the network restored, the same retry button loads the profile and hides the empty
        // view.
        click(page.btnLoadAgain);
        waitFor(() -> "老王".equals(page.nameTv.getText().toString()) && page.articleNum == 1);
        assertEquals(View.GONE, page.llEmpty.getVisibility());
    }

    @Test
    public void aPageOfAnswersThatFailsToLoadIsAskedForAgain() throws Exception {
        String answerer = answerer();
        SpecialDetailActivity page = open(new Intent(), answerer);
        page.viewPager.setCurrentItem(3, false);
        SpecialAnswerFragment answers = fragment(page, SpecialAnswerFragment.class);
        // The first page of answers holds 20 of the 21.
        waitFor(() -> data(answers.recyclerView) == 20);

        // The port is taken as all the digits in API_DEVELOPER, so the server can be restarted
        // where the app expects it.
        int port = Integer.parseInt(StringCommons.API_DEVELOPER.replaceAll("\\D", ""));
        ApiServer.stop();
        // Scrolling to position 20 reaches the load-more footer, whose request fails while the
        // server is stopped.
        answers.recyclerView.scrollToPosition(20);
        Screens.idle();
        waitFor(() -> footer(answers).findViewById(R.id.load_more_load_fail_view).getVisibility() == View.VISIBLE);
        // The server is started on the same port and answerer runs again before the footer is
        // clicked to retry; the list then holds 21 items.
        ApiServer.start(port);
        answerer();
        click(footer(answers));
        waitFor(() -> data(answers.recyclerView) == 21);
    }

    /**
     * A user who answered 21 questions of another user, with the session kept; returns their id.
     */
    private String answerer() throws IOException {
        // The first user asks the questions, then the second user signs in and answers each one;
        // that user's id is returned and their session stays current.
        server.signIn("13800000001", "abc12345");
        String[] questions = new String[21];
        for (int i = 0; i < questions.length; i++) {
            questions[i] = server.post("qa/question/save", "questionName=问题" + i + "&questionType=1&subType=1&content=求解&rewardAmountYuan=0&contentBatchNo=&skillCode=")
                    .getJSONObject("data").getString("id");
        }
        String id = server.signIn("13800000002", "abc12345");
        for (String question : questions) {
            server.post("qa/answer/save", "questionId=" + question + "&replyId=&content=答&accessControl=0");
        }
        return id;
    }

    private static View footer(SpecialAnswerFragment answers) {
        Screens.idle();
        // Position 20 is the load-more footer while 20 answers are loaded.
        return answers.recyclerView.findViewHolderForAdapterPosition(20).itemView;
    }

    /**
     * A user with a verified profile (state 2 after review), an article and the session kept.
     */
    private String expert() throws IOException {
        // Each completeUser post fills in one part of the profile before the profile is submitted
        // and reviewed.
        String id = server.signIn("13800000002", "abc12345");
        server.post("user/userAuth/completeUserBaseInfo", "nickName=老王&positionTitle=Android工程师&positionType=2&sex=1"
                + "&daySalary=800&city=110100&workExperience=3&settleType=1");
        server.post("user/userAuth/completeUserIntro", "introduction=十年安卓开发");
        server.post("user/userAuth/completeUserSkill", "userSkillInfos=[{\"skillCode\":\"1812\",\"skillName\":\"Python\",\"skillValue\":\"2\"}]");
        server.post("user/userAuth/completeUserSample", "sampleName=商城App&tradeType=1&tradeTypeCn=互联网&sampleUrl=www.example.com"
                + "&sampleDesc=一个购物应用&sampleImage=&sampleImageBatchNo=");
        server.post("user/userAuth/submitUserAuth", "");
        // The review is set on ApiServer directly, not through a post.
        ApiServer.review(id, 2);
        // The article needs a catalog, so one is created first and its id is posted with the
        // article.
        String catalog = server.post("blog/catalog/save", "name=安卓").getJSONObject("data").getString("id");
        server.post("blog/article/save", "articleTitle=列表优化&content=<p>少做布局</p>&catalogId=" + catalog
                + "&categoryId=1&articleSource=1&articleTags=");
        return id;
    }

    private static SpecialDetailActivity open(Intent extras, String userId) {
        // The caller's extras are merged in before USER_ID is added.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialDetailActivity.class).putExtras(extras);
        SpecialDetailActivity page;
        // The server answers once the pages are laid out, as a device's first frame comes before
        // any answer from the network.
        synchronized (ApiServer.class) {
            page = Screens.start(SpecialDetailActivity.class, intent.putExtra("USER_ID", userId));
        }
        // netUp is called only after the lock is released.
        Screens.netUp();
        return page;
    }

    /**
     * Returns the first attached fragment of the given type and fails the test with its simple
     * name when none is attached.
     */
    private static <T extends Fragment> T fragment(SpecialDetailActivity page, Class<T> type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Does not idle; callers poll it through waitFor or idle the looper first.
     */
    private static int data(android.support.v7.widget.RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }
}
