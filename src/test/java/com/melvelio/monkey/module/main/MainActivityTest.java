/*
 * Drives MainActivity under Robolectric against the ApiServerRule server. Each test calls open(),
 * which uses startMain() to grant permissions, set the activity up and raise the network, then
 * keeps the controller and activity in fields that every helper reads. So open() must run before
 * tab(), publish() or started(). Tests tap the bottom navigation or the publish sheet, or post
 * PubEvent messages on the default EventBus and idle the main looper. They then check which
 * fragment is visible, which intent was started, or what ShareCacheHelper has cached. close()
 * takes the activity through the rest of its lifecycle after each test.
 */
package com.melvelio.monkey.module.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.service.AddServiceActivity;
import com.melvelio.monkey.module.service.shop.MyShopActivity;
import com.melvelio.monkey.module.tabfind.FindFragment;
import com.melvelio.monkey.module.tabjob.JobFragment;
import com.melvelio.monkey.module.tabmine.MineFragment;
import com.melvelio.monkey.module.tabmine.OpenStoreTipsDialog;
import com.melvelio.monkey.module.tabproject.ProjectFragment;
import com.melvelio.monkey.module.userinfo.UserInfoActivity;
import com.melvelio.monkey.service.MyIntentService;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import stub.apiserver.ApiServer;

import static com.melvelio.monkey.module.service.servicelist.ServiceListActivityTest.openShop;
import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen behind the start: its four tabs, the publish sheet with its login and merchant
 * gates, and the new-user questionnaire, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {
    /**
     * signIn returns the user id that ApiServer.review takes later to change that user's state on
     * the server side.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();
    /**
     * The application context: ShareCacheHelper reads from it and the push broadcast is sent
     * through it.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Both this and main stay null until open() runs, which is why close() checks controller
     * first.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * Only rises while this test object is registered on the bus, which happens in
     * aCustomerServiceMessageIsPassedOnToTheBadges alone.
     */
    private int customerServiceMessages;

    /** Closes the screen, so that it leaves the event bus to the next test. */
    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Found by EventBus through the annotation once the test registers itself; in the default
     * posting mode it runs on the thread that posted the event.
     */
    @Subscribe
    public void onCustomerServiceMessage(PubEvent.ReceivedMQMsg message) {
        customerServiceMessages++;
    }

    @Test
    public void theTabsShowTheirScreens() throws Exception {
        open();
        assertTrue(tab(ProjectFragment.class).isVisible());
        click(main.findViewById(R.id.navigation_job));
        assertTrue(tab(JobFragment.class).isVisible());
        assertFalse(tab(ProjectFragment.class).isVisible());
        // The badge shows while the Job tab is selected and is hidden once the message item is
        // tapped.
        assertTrue(main.badgeView.isShown());
        // The message item of the navigation brings FindFragment.
        click(main.findViewById(R.id.navigation_message));
        assertTrue(tab(FindFragment.class).isVisible());
        assertFalse(main.badgeView.isShown());
        // the hotline the about-us call brought, on the Mine tab
        waitFor(() -> !ShareCacheHelper.getContactPhone(app).isEmpty());
        // The wait above makes sure the hotline is cached before the Mine tab is opened and its
        // text is read.
        click(main.findViewById(R.id.navigation_mine));
        MineFragment mine = tab(MineFragment.class);
        assertTrue(mine.isVisible());
        assertEquals("客服热线：400-820-8820", ((TextView) mine.getView().findViewById(R.id.telTv)).getText().toString());

        // a project just published shows the Job tab
        EventBus.getDefault().post(new PubEvent.ProjectStateChangeEvent("1"));
        // Runs the queued main-thread work, so the tab switch that the event triggers is done
        // before the checks below.
        Screens.idle();
        assertTrue(tab(JobFragment.class).isVisible());
        assertFalse(mine.isVisible());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void publishingWhileLoggedOutOpensTheLogin() throws Exception {
        open();
        DialogFragment sheet = publish();
        Screens.screenshot(sheet.getDialog().getWindow().getDecorView(), "publish_sheet");
        // No account is signed in here, so the project entry closes the sheet and sends the user
        // to the login screen instead of publishing.
        choose(sheet, R.id.iv_release_project_dialog);
        assertFalse(sheet.isAdded());
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void addingAServiceNeedsAVerifiedMerchantWithAShop() throws Exception {
        String user = server.signIn("13900001001", "abc12345");
        open();
        // The merchant gate reads the cached user info, so the sheet is only opened once that info
        // has arrived.
        waitFor(() -> ShareCacheHelper.getUserInfo(app) != null);
        choose(publish(), R.id.iv_add_service_dialog);
        // A user who is not yet verified gets the open-store tips dialog, and no activity is
        // started.
        OpenStoreTipsDialog tips = (OpenStoreTipsDialog) main.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(tips.isAdded());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Confirming the tips leads to the user info screen for verification.
        click(tips.getView().findViewById(R.id.tv_confirm_open_store));
        assertEquals(UserInfoActivity.class.getName(), started().getComponent().getClassName());

        // Sets state 2 on the server; the UpdateUserInfo event then makes the app fetch the user
        // again, and the wait below holds until the cache shows state 2.
        ApiServer.review(user, 2);
        EventBus.getDefault().post(new PubEvent.UpdateUserInfo());
        waitFor(() -> ShareCacheHelper.getUserInfo(app).getUserState() == 2);
        // A verified merchant with no cached shop id is sent to MyShopActivity, flagged to show
        // the shop.
        choose(publish(), R.id.iv_add_service_dialog);
        Intent shop = started();
        assertEquals(MyShopActivity.class.getName(), shop.getComponent().getClassName());
        assertTrue(shop.getBooleanExtra("isToshowShop", false));

        // the background work caches the merchant's shop id
        String id = openShop(server, "码农工作室");
        // Runs the intent service's shop-info action directly, so the shop just opened on the
        // server gets cached on the device.
        Robolectric.buildIntentService(MyIntentService.class, new Intent(app, MyIntentService.class)
                .setAction(MyIntentService.ACTION_LOGIN_GET_SHOP_INFO)).create().handleIntent();
        waitFor(() -> id.equals(ShareCacheHelper.getShopId(app)));
        // With a shop id cached, the same entry now opens AddServiceActivity.
        choose(publish(), R.id.iv_add_service_dialog);
        assertEquals(AddServiceActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theNewUserAnswersTheQuestionnaire() throws Exception {
        server.signIn("13900001002", "abc12345");
        open();
        // The event shows QuestionNaireDialog under the tag "question".
        EventBus.getDefault().post(new PubEvent.ToUserQuestionEvent());
        Screens.idle();
        QuestionNaireDialog dialog = (QuestionNaireDialog) main.getSupportFragmentManager().findFragmentByTag("question");
        // The questions load asynchronously; two question blocks means the whole list has arrived.
        waitFor(() -> dialog.questionContent.getChildCount() == 2);
        // the event coming again while the questionnaire is shown leaves it as it is
        EventBus.getDefault().post(new PubEvent.ToUserQuestionEvent());
        Screens.idle();
        assertTrue(dialog.isAdded());
        // Drains any work the repeated event queued before the answers are ticked.
        Screens.idle();
        answer(dialog, 0, 1);
        // Only the first question has an answer, so saving stays disabled.
        assertFalse(dialog.saveQuestion.isEnabled());
        // Rows are zero-based and answer codes start at 1, and a later tick replaces an earlier
        // one. Row 1 of question 1 saves answerCode 2, and row 2 of question 2 replaces row 0 and
        // saves answerCode 3, as the assertion at the end expects.
        answer(dialog, 1, 0);
        answer(dialog, 1, 2);
        assertTrue(dialog.saveQuestion.isEnabled());
        Screens.screenshot(dialog.getDialog().getWindow().getDecorView(), "questionnaire");

        click(dialog.saveQuestion);
        // The dialog closes once the save call has returned.
        waitFor(() -> !dialog.isAdded());
        String saved = server.post("user/userQuestionnaireInfo/getList", "").getJSONObject("data").getJSONArray("list")
                .getJSONObject(0).getString("questionNaire");
        // Both sides are parsed before they are compared, so key order and spacing in the stored
        // text do not matter.
        assertEquals(JSON.parseArray("[{questionId:'1',answerCode:'2'},{questionId:'2',answerCode:'3'}]"), JSON.parseArray(saved));
    }

    @Test
    public void aPushOfANewUserStateRefreshesTheUserWhileTheMineTabWasNeverOpened() throws Exception {
        String user = server.signIn("13900001003", "abc12345");
        open();
        // The user must be cached before the push arrives, because the push only refreshes what is
        // already there.
        waitFor(() -> ShareCacheHelper.getUserInfo(app) != null);
        ApiServer.review(user, 2);
        // Imitates the push SDK's message-received broadcast for this app's package, carrying a
        // custom payload of type push_001; the app reacts by fetching the user again.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", "{\"pushType\":\"push_001\"}"));
        waitFor(() -> ShareCacheHelper.getUserInfo(app).getUserState() == 2);
        // Advancing the main looper by three seconds runs any delayed tasks the refresh posted
        // before the Mine tab is opened for the first time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(main.findViewById(R.id.navigation_mine));
        // The Mine tab is created only now, so it must take the verified status from the refreshed
        // cache.
        assertEquals("已认证", ((TextView) tab(MineFragment.class).getView().findViewById(R.id.statusTv)).getText().toString());
    }

    @Test
    public void aCustomerServiceMessageIsPassedOnToTheBadges() {
        open();
        // Registering after open() means only events caused by the two broadcasts below are
        // counted.
        EventBus.getDefault().register(this);
        // The typing broadcast must not produce a ReceivedMQMsg; only the new-message broadcast
        // does, which is why the expected count is exactly 1.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("agent_inputting_action"));
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("new_msg_received_action").putExtra("msgId", "7"));
        Screens.idle();
        // Unregistering before the assertion keeps this object off the bus even if the count is
        // wrong.
        EventBus.getDefault().unregister(this);
        assertEquals(1, customerServiceMessages);
    }

    private void open() {
        controller = startMain();
        main = controller.get();
    }

    /**
     * Starts the main screen as the start opens it, with the permissions it asks for granted;
     * its lists load on the network broadcast.
     */
    public static ActivityController<MainActivity> startMain() {
        // The permissions are granted before setup, so the permission checks the screen makes
        // while starting find them already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // setup() takes the activity through create, start and resume and makes it visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The network comes up after setup, so the broadcast reaches the receivers the screen
        // registered while it was created.
        Screens.netUp();
        return controller;
    }

    /**
     * Returns the first fragment in the activity's manager that has the given type. If there is
     * none it throws, so a missing tab fails with its name instead of a null pointer.
     */
    private <T extends Fragment> T tab(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /**
     * Taps the centre release button of the navigation and returns the sheet, which is found under
     * the tag "publish".
     */
    private DialogFragment publish() {
        click(main.findViewById(R.id.rl_release_main_navigation));
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("publish");
        assertTrue(sheet.isAdded());
        return sheet;
    }

    /** Taps an entry of the sheet and lets its closing animation run. */
    private static void choose(DialogFragment sheet, int entry) {
        click(sheet.getView().findViewById(entry));
        // idleFor advances the paused main looper's clock, so the work scheduled after the closing
        // animation runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the next start, or
     * null if there is none.
     */
    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    /** Ticks the answer of the question (rows in their order). */
    private static void answer(QuestionNaireDialog dialog, int question, int answer) {
        // Each question is a LinearLayout whose second child is the RecyclerView of its answers.
        RecyclerView answers = (RecyclerView) ((LinearLayout) dialog.questionContent.getChildAt(question)).getChildAt(1);
        // findViewHolderForAdapterPosition only finds rows that are laid out; the waits and idles
        // before the first answer make sure they are.
        View row = answers.findViewHolderForAdapterPosition(answer).itemView;
        click(row.findViewById(R.id.answer_rbtn));
    }
}
