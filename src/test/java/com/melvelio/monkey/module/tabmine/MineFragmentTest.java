/*
 * Robolectric tests that open MainActivity's Mine tab with the ApiServerRule server behind it. The
 * first test sets up a signed-in account that follows, and is followed by, a second account. It
 * then checks the profile texts, the activity each entry view starts, and the dialogs of the
 * invite and shop entries. The second test clears the cached login, posts a LogoutEvent and checks
 * the logged-out form of the tab. Both tests go through open(), which sets controller, main and
 * mine. close() runs after every test and uses controller, so each test must call open() before it
 * ends.
 */
package com.melvelio.monkey.module.tabmine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.module.feedback.HelpActivity;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.main.MainActivity;
import com.melvelio.monkey.module.mycollect.MyCollectActivity;
import com.melvelio.monkey.module.question.myquestion.MyQuestionActivity;
import com.melvelio.monkey.module.service.orders.MyOrdersActivity;
import com.melvelio.monkey.module.setting.SettingActivity;
import com.melvelio.monkey.module.share.ShareDialogFragment;
import com.melvelio.monkey.module.tabmessage.MessageActivity;
import com.melvelio.monkey.module.userinfo.UserInfoActivity;
import com.melvelio.monkey.module.userinfo.attention.MyAttentionActivity;
import com.melvelio.monkey.module.userinfo.myblog.MyBlogArticleActivity;
import com.melvelio.monkey.module.userinfo.talent.MyTalentsActivity;
import com.melvelio.monkey.module.wallet.WalletActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.LinkedHashMap;
import java.util.Map;

import static com.melvelio.monkey.module.main.MainActivityTest.startMain;
import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab as the main screen hosts it: my account summary and the way to every personal
 * area, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineFragmentTest {
    /**
     * JUnit builds a new test object for each test method, so every test gets its own rule
     * instance.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();
    private final Context app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private MineFragment mine;

    @After
    public void close() {
        // Ends the activity in lifecycle order. This throws if the test never reached open(),
        // because controller is then still null.
        controller.pause().stop().destroy();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsMyAccountAndLeadsToEveryPersonalArea() throws Exception {
        // signIn returns the account's id, which later posts use as attentionUserId. The fan signs
        // in first so that the second sign-in leaves me as the account the following posts act
        // for.
        String fan = server.signIn("13900002002", "abc12345");
        String me = server.signIn("13900002001", "abc12345");
        server.post("user/userAuth/submitNickname", "nickName=%E7%A0%81%E5%86%9C%E5%B0%8F%E7%8E%8B&userAvatar=");
        server.post("blog/attentionInfo/follow", "attentionUserId=" + fan);
        // The fan follows me back and then control switches back to me, so the tab loads my
        // profile with one fan and one followed account.
        server.use(fan);
        server.post("blog/attentionInfo/follow", "attentionUserId=" + me);
        server.use(me);
        open();
        // The profile arrives asynchronously, so this polls until both the fan count and the
        // nickname are filled in before anything else is read.
        waitFor(() -> "1".equals(mine.tvFansNum.getText().toString()) && "码农小王".equals(mine.nameTv.getText().toString()));
        assertEquals("1", mine.tvAttentionNum.getText().toString());
        assertEquals("0.00元", mine.amountTv.getText().toString());
        assertEquals("未认证", mine.statusTv.getText().toString());
        assertEquals("已完成0单", mine.orderCountTv.getText().toString());
        // When a user is signed in, the login button is hidden.
        assertFalse(mine.loginBtn.isShown());
        Screens.screenshot(main, "mine_tab");

        // A LinkedHashMap keeps the order in which the views are clicked. Keying by view id lets
        // two ids lead to the same screen, as the personal row and the avatar do, and as the
        // followed and fans rows do.
        Map<Integer, Class<?>> areas = new LinkedHashMap<>();
        areas.put(R.id.settingLayout, SettingActivity.class);
        areas.put(R.id.persnalLayout, UserInfoActivity.class);
        areas.put(R.id.headCIV, UserInfoActivity.class);
        areas.put(R.id.walletLayout, WalletActivity.class);
        areas.put(R.id.talentLayout, MyTalentsActivity.class);
        areas.put(R.id.feedbackLayout, HelpActivity.class);
        areas.put(R.id.iv_message_header, MessageActivity.class);
        areas.put(R.id.rl_my_collect, MyCollectActivity.class);
        areas.put(R.id.rl_my_order, MyOrdersActivity.class);
        areas.put(R.id.rl_blog_mine, MyBlogArticleActivity.class);
        areas.put(R.id.rl_question, MyQuestionActivity.class);
        areas.put(R.id.rl_attention_mine, MyAttentionActivity.class);
        areas.put(R.id.rl_fans_mine, MyAttentionActivity.class);
        for (Map.Entry<Integer, Class<?>> area : areas.entrySet()) {
            click(mine.getView().findViewById(area.getKey()));
            // getNextStartedActivity takes the oldest recorded start off the queue. Each click
            // must therefore start exactly one activity, or every later entry would be compared
            // with the wrong intent.
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(area.getValue().getName(), opened.getComponent().getClassName());
            // Only the fans entry has its extras checked: type 1 and my own user id, which tell
            // the attention screen to list my fans.
            if (area.getKey() == R.id.rl_fans_mine) {
                assertEquals(1, opened.getIntExtra("ATTENTION_TYPE", -1));
                assertEquals(me, opened.getStringExtra("USER_ID"));
            }
        }

        // The invite entry starts no activity. It adds a ShareDialogFragment to the tab's child
        // fragment manager, which is found by its tag.
        click(mine.getView().findViewById(R.id.inviteLayout));
        assertTrue(mine.getChildFragmentManager().findFragmentByTag("邀请好友") instanceof ShareDialogFragment);
        // no shop before the homepage is verified: the tips to open one
        click(mine.getView().findViewById(R.id.rl_my_shop));
        assertTrue(mine.getChildFragmentManager().findFragmentByTag("") instanceof OpenStoreTipsDialog);
    }

    @Test
    public void loggedOutItAsksToLogIn() throws Exception {
        // The tab must first load a signed-in state, so that the change checked below comes from
        // the logout alone.
        server.signIn("13900002003", "abc12345");
        open();
        waitFor(() -> !mine.loginBtn.isShown());
        // The cache is cleared before the event is posted, so the tab's handler finds no login
        // when it redraws.
        ShareCacheHelper.cleaCache(app);
        EventBus.getDefault().post(new PubEvent.LogoutEvent(0));
        // Runs the work the event queued on the main thread before the views are read.
        Screens.idle();
        assertTrue(mine.loginBtn.isShown());
        assertEquals("未设置昵称", mine.nameTv.getText().toString());
        assertFalse(mine.llBlogInfo.isShown());
        click(mine.loginBtn);
        // In the logged-out form, the login button starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Starts the main screen and opens its Mine tab. */
    private void open() {
        // startMain returns the controller of a MainActivity that is already running. Its Mine tab
        // is reached by clicking the bottom navigation item.
        controller = startMain();
        main = controller.get();
        click(main.findViewById(R.id.navigation_mine));
        // Takes the MineFragment from the main screen's fragments; if there are several, the last
        // one wins. If none is found, mine stays null and the first read of it fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }
    }
}
