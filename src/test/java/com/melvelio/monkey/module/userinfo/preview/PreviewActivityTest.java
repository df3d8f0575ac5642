/*
 * Drives PreviewActivity, the homepage preview of the signed-in user. The first test builds a full
 * profile and posts an answer to a question asked by another account. It then checks the header,
 * deletes the answer from the answers tab, and opens sharing and the fans list. The second test
 * opens the preview for an account with no profile or answers and follows the empty state's button
 * out of the screen. Both tests open the screen through open(), which first caches the user
 * profile.
 */
package com.melvelio.monkey.module.userinfo.preview;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.model.bean.blog.BlogInfoBean;
import com.melvelio.monkey.module.share.ShareDialogFragment;
import com.melvelio.monkey.module.tabmine.IUserInfoView;
import com.melvelio.monkey.module.tabmine.UserInfoPresenter;
import com.melvelio.monkey.module.userinfo.attention.MyAttentionActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import stub.apiserver.ApiServer;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Previewing my own homepage (PreviewActivity with its tabs) and deleting my answers, against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PreviewActivityTest {
    /**
     * Each test gets a fresh server, so accounts and questions do not carry over between tests.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void previewsMyHomepageAndDeletesAnAnswer() throws Exception {
        // The question belongs to a second account, so the answer posted later is to someone
        // else's question.
        server.signIn("13800000003", "abc12345");
        String question = server.post("qa/question/save", "questionName=Kotlin协程怎么取消？&questionType=1&subType=1"
                + "&content=求解&rewardAmountYuan=0&contentBatchNo=&skillCode=").getJSONObject("data").getString("id");
        // signIn returns the user id of the account now in use; it is later expected as the
        // USER_ID of the fans screen.
        String me = server.signIn("13800000001", "abc12345");
        // daySalary 800 is what the header shows as "800元/天".
        server.post("user/userAuth/completeUserBaseInfo", "nickName=老王&positionTitle=Android工程师&positionType=2&sex=1"
                + "&daySalary=800&city=110100&workExperience=3&settleType=1");
        server.post("user/userAuth/completeUserIntro", "introduction=十年安卓开发");
        // The profile is submitted for authentication and then reviewed on the server, before the
        // preview is opened.
        server.post("user/userAuth/submitUserAuth", "");
        ApiServer.review(me, 2);
        // An empty replyId makes this a top-level answer to the question.
        server.post("qa/answer/save", "questionId=" + question + "&replyId=&content=用Job.cancel()&accessControl=0");
        PreviewActivity page = open();
        // The answers fragment already exists after start, because the view pager's fragments are
        // looked up by type among those attached.
        PreviewAnswerFragment answers = fragment(page, PreviewAnswerFragment.class);
        // The answers load asynchronously, so the header is only checked once the single answer
        // has arrived.
        waitFor(() -> data(answers).size() == 1);

        assertEquals("老王", page.nameTv.getText().toString());
        assertEquals("800元/天", page.salaryTv.getText().toString());
        assertEquals("十年安卓开发", ((TextView) page.findViewById(R.id.expandable_text)).getText().toString());
        // Jumps without animation to the fourth page, so the screenshot is taken after an idle
        // with the page settled.
        page.viewPager.setCurrentItem(3, false);
        Screens.idle();
        Screens.screenshot(page, "preview_answers");

        // The delete button is on the first answer row and removes it both from the adapter and
        // from the server.
        click(answers.recyclerView.getChildAt(0).findViewById(R.id.deleteTv));
        waitFor(() -> data(answers).isEmpty());
        // After deleting, the server's list queried here has no entries.
        assertEquals(0, server.post("qa/question/query/list", "pageIndex=1&pageSize=20&queryType=3&questionState=&stateCond=")
                .getJSONObject("data").getIntValue("count"));

        click(page.findViewById(R.id.shareTv));
        // The share dialog is shown as a fragment under the tag "服务".
        assertTrue(((ShareDialogFragment) page.getSupportFragmentManager().findFragmentByTag("服务")).isAdded());
        // The fans entry starts MyAttentionActivity with attention type 1 and the user's own id.
        click(page.findViewById(R.id.fansLayout));
        Intent fans = shadowOf(page).getNextStartedActivity();
        assertEquals(MyAttentionActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals(1, fans.getIntExtra("ATTENTION_TYPE", 0));
        assertEquals(me, fans.getStringExtra("USER_ID"));
    }

    /**
     * Without authentication the title reads "未认证用户". With no answers, the answers fragment hides
     * its label row and offers a button to go answering.
     */
    @Test
    public void withNoProfileAndNoAnswersItOffersToGoAnswering() throws Exception {
        server.signIn("13800000001", "abc12345");
        PreviewActivity page = open();
        PreviewAnswerFragment answers = fragment(page, PreviewAnswerFragment.class);
        // Registered only around the click, so the subscriber collects just the event posted by
        // the button.
        Tabs tabs = new Tabs();
        EventBus.getDefault().register(tabs);
        // The label row being hidden shows that the empty answer list has been received.
        waitFor(() -> answers.labelRecyclerView.getVisibility() == View.GONE);

        assertEquals("未认证用户", page.titleTv.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.emptyLayout).getVisibility());
        click(answers.getView().findViewById(R.id.btn_answer_question));
        // Unregistered before the assertions, because EventBus.getDefault() is shared by every
        // test in the process and a failing assertion would otherwise leave it registered.
        EventBus.getDefault().unregister(tabs);
        assertEquals(1, tabs.asked.size());
        assertTrue(page.isFinishing());
    }

    /**
     * Collects each FindMainTab event it receives. EventBus requires both the class and the
     * subscriber method to be public.
     */
    public static class Tabs {
        final List<PubEvent.FindMainTab> asked = new ArrayList<>();

        @Subscribe
        public void on(PubEvent.FindMainTab event) {
            asked.add(event);
        }
    }

    /**
     * Opens the preview with my profile cached, as the login screen caches it.
     */
    private static PreviewActivity open() throws InterruptedException {
        // Runs the presenter's profile request with a view that ignores every callback, since only
        // the caching side effect is needed.
        new UserInfoPresenter(RuntimeEnvironment.getApplication(), new IUserInfoView() {
            @Override
            public void getUserInfo(UserInfoBean bean) {
            }

            @Override
            public void getBlogInfo(BlogInfoBean bean) {
            }

            @Override
            public void onError() {
            }
        }).getUserBaseInfo();
        // The preview is only started once the profile is in ShareCacheHelper, so it never opens
        // on an empty cache.
        waitFor(() -> ShareCacheHelper.getUserInfo(RuntimeEnvironment.getApplication()) != null);
        return Screens.start(PreviewActivity.class);
    }

    /**
     * Returns the first attached fragment of the given type. A fragment not yet added counts as
     * not shown.
     */
    private static <T extends Fragment> T fragment(PreviewActivity page, Class<T> type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails the test with the fragment's simple name instead of returning null.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * The answers adapter is a BaseQuickAdapter, whose getData list is what the waits compare
     * against.
     */
    private static List<?> data(PreviewAnswerFragment answers) {
        return ((BaseQuickAdapter<?, ?>) answers.recyclerView.getAdapter()).getData();
    }
}
