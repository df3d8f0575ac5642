/*
 * Drives the talent list screen and its Find-tab fragment under Robolectric, using an
 * ApiServerRule whose calls sign users in, complete profiles and open shops. The @Before method
 * registers three talents and reviews two of them. It also loads the job-type and area
 * dictionaries into the local database, then signs in a fourth user as the viewer. Every test
 * opens the screen through open() and polls the adapter with waitFor before reading rows, because
 * list loads land asynchronously. The public static helpers talent, open, rows and view are also
 * reachable from other test classes.
 */
package com.melvelio.monkey.module.tabfind.talentlist;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.query.DictQuery;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.bean.talent.TalentBean;
import com.melvelio.monkey.model.TalentAreaBean;
import com.melvelio.monkey.module.dicts.DictsPresenter;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.search.SearchActivity;
import com.melvelio.monkey.module.service.shop.homepage.ShopDetailActivity;
import com.melvelio.monkey.module.specialdetail.SpecialDetailActivity;
import com.melvelio.monkey.module.tabfind.FindFragment;
import com.melvelio.monkey.module.service.serviceoption.ServiceSortDialog;
import com.melvelio.monkey.module.service.serviceoption.ServiceTypeDialog;
import com.melvelio.monkey.module.tabfind.talentoption.TalentCityDialog;
import com.melvelio.monkey.module.tabfind.talentoption.TalentJobDialog;
import com.melvelio.monkey.module.tabfind.talentoption.TalentSortDialog;
import com.melvelio.monkey.module.userinfo.talent.TalentsAdapter;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;
import com.melvelio.monkey.yuntongxun.module.chatrecord.ChatActivity;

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

import java.io.IOException;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;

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
 * The talent pool (TalentListActivity, and TalentFragment as the Find tab hosts it): its filters,
 * follows, the monthly free-contact quota and the way to a talent's shop, against the backend
 * stand-in. Talents are users whose completed profile the back office verified.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TalentListActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    private String wang;
    private String li;
    private String zhang;
    /**
     * The store id that openShop returns while wang is the signed-in user; the shop test later
     * expects it as the storeId extra.
     */
    private String shop;
    private String viewer;

    @Before
    public void twoVerifiedTalentsAndOneUnverified() throws Exception {
        // talent() leaves wang signed in, so openShop on the next line runs as wang and the shop
        // is wang's; swapping these lines would give the shop to someone else.
        wang = talent(server, "13900001201", "王工", "Android工程师", "2", "3", "440300", "800");
        shop = openShop(server, "王工工作室");
        // Only wang and li are passed to review, so zhang stays out of the pool and the tests
        // expect exactly two rows.
        ApiServer.review(wang, 2);
        li = talent(server, "13900001202", "李工", "UI设计师", "4", "2", "110100", "1200");
        ApiServer.review(li, 2);
        zhang = talent(server, "13900001203", "张工", "Java工程师", "1", "3", "440300", "600");
        // Posted while zhang is still the signed-in user; zhang is never passed to
        // ApiServer.review, so the list still holds two talents.
        server.post("user/userAuth/submitUserAuth", "");
        DictsPresenter dicts = new DictsPresenter(context);
        dicts.getDicts("job_type");
        dicts.getTalentAreas();
        // The job and city dialogs read these dictionary and area tables, so the setup blocks
        // until both are non-empty before any dialog is opened.
        waitFor(() -> !DictQuery.queryDict("job_type").isEmpty() && !DbUtil.getAreaHelper().queryBuilder().list().isEmpty());
        // Signed in last, so the viewer is the active user when each test opens the screen.
        viewer = server.signIn("13900001204", "abc12345");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void browsesVerifiedTalentsSortedAndFilteredByJobExperienceAndCity() throws Exception {
        TalentListActivity list = open();
        waitFor(() -> rows(list.talentRView).size() == 2);
        assertEquals("人才库", list.tvTitle.getText().toString());
        assertEquals("王工", name(list.talentRView, 0));
        TextView info = list.talentRView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_day_money_talent);
        assertEquals("800元/日", info.getText().toString());
        // Advances the main looper clock by 100 ms so tasks posted within that span run before the
        // screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Screens.screenshot(list, "talent_list");

        click(list.findViewById(R.id.sortLayout));
        Dialog sort = ShadowDialog.getLatestDialog();
        Screens.screenshot(sort.getWindow().getDecorView(), "talent_sort");
        // Sort row 3 is the one labelled 日薪从高到低: li at 1200 a day outranks wang at 800, so li
        // moves to row 0.
        click(item(sort, R.id.recyclerView, 3));
        waitFor(() -> "李工".equals(name(list.talentRView, 0)));
        assertEquals("日薪从高到低", list.sortTv.getText().toString());
        assertFalse(sort.isShowing());

        click(list.findViewById(R.id.jobLayout));
        Dialog job = ShadowDialog.getLatestDialog();
        Screens.screenshot(job.getWindow().getDecorView(), "talent_job");
        // Row 2 of the job dialog's second-level list, shown as Android开发, keeps only wang among
        // the two listed talents.
        click(item(job, R.id.secondRView, 2));
        waitFor(() -> rows(list.talentRView).size() == 1);
        assertEquals("王工", name(list.talentRView, 0));
        assertEquals("Android开发", list.jobTv.getText().toString());

        click(list.findViewById(R.id.expLayout));
        // Experience row 1 matches neither remaining talent and empties the list; row 3 (5-10年)
        // brings wang back.
        click(item(ShadowDialog.getLatestDialog(), R.id.recyclerView, 1));
        waitFor(() -> rows(list.talentRView).isEmpty());
        click(list.findViewById(R.id.expLayout));
        click(item(ShadowDialog.getLatestDialog(), R.id.recyclerView, 3));
        waitFor(() -> rows(list.talentRView).size() == 1);
        assertEquals("5-10年", list.expTv.getText().toString());

        // a city with no talents of this kind leaves the list empty
        click(list.findViewById(R.id.cityLayout));
        Dialog city = ShadowDialog.getLatestDialog();
        Screens.screenshot(city.getWindow().getDecorView(), "talent_city");
        // The click goes to the nameTv child of the first hot-city row, which shows 北京 per the
        // assertion below.
        click(item(city, R.id.hotRV, 0).findViewById(R.id.nameTv));
        waitFor(() -> rows(list.talentRView).isEmpty());
        assertEquals("北京", list.cityTv.getText().toString());
        // The empty-state view is looked up through the RecyclerView, so it sits inside that
        // view's hierarchy.
        assertEquals(View.VISIBLE, list.talentRView.findViewById(R.id.tv_empty).getVisibility());
        click(list.findViewById(R.id.cityLayout));
        // defaultTv clears only the city filter; the job and experience filters still hold, so one
        // row returns.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.defaultTv));
        waitFor(() -> rows(list.talentRView).size() == 1);
        assertEquals("不限", list.cityTv.getText().toString());

        click(list.talentRView.findViewHolderForAdapterPosition(0).itemView);
        // getNextStartedActivity removes the intent it returns, so the search check below sees
        // only the search screen's intent.
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(SpecialDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(wang, page.getStringExtra("USER_ID"));
        click(list.ivRight);
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The default of 0 makes the assertion fail if the extra is missing.
        assertEquals(3, search.getIntExtra("SEARCH_TYPE", 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFindTabShowsThePoolWithItsDropDownsUnderTheHeader() throws Exception {
        // A bare AppCompatActivity hosts the fragment, so only FindFragment and its children are
        // exercised.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FindFragment find = new FindFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, find).commitNow();
        // The event switches the Find tab to a page; the loop below picks out the TalentFragment
        // among the child fragments.
        find.onEventMainThread(new PubEvent.FindMainTab(3, 2));
        Screens.idle();
        Screens.netUp();
        TalentFragment tab = null;
        // Keeps the last TalentFragment found; if there is none, tab stays null and the next line
        // fails with a NullPointerException.
        for (Fragment page : find.getChildFragmentManager().getFragments()) {
            tab = page instanceof TalentFragment ? (TalentFragment) page : tab;
        }
        assertTrue(tab.getUserVisibleHint());
        RecyclerView talents = tab.talentRView;
        waitFor(() -> rows(talents).size() == 2);
        Screens.screenshot(host, "talent_find_tab");

        click(tab.getView().findViewById(R.id.cityLayout));
        Dialog city = ShadowDialog.getLatestDialog();
        View header = host.findViewById(R.id.rl_header_find);
        // The dialog's top spacer view is sized to the header's bottom minus the status bar
        // height, so the drop-down content starts right under the header.
        assertEquals(header.getBottom() - ViewUtil.getStatusBarHeight(host), city.findViewById(R.id.view).getLayoutParams().height);
        ListView cities = city.findViewById(R.id.listView);
        // a tap on the list's header picks no city
        cities.performItemClick(null, 0, 0);
        assertTrue(city.isShowing());
        // Starts at 1 to skip the header at position 0, then walks the adapter until the 深圳 entry
        // turns up.
        int shenzhen = 1;
        while (!"深圳".equals(((TalentAreaBean) cities.getItemAtPosition(shenzhen)).getZoneName())) {
            shenzhen++;
        }
        cities.performItemClick(null, shenzhen, shenzhen);
        // Of the two listed talents only wang remains under this city.
        waitFor(() -> rows(talents).size() == 1);
        assertEquals("王工", name(talents, 0));
        assertEquals("深圳", tab.cityTv.getText().toString());

        // built without a view to sit under, the drop-downs keep their strip's own height
        TalentCityDialog plain = new TalentCityDialog(host);
        plain.show();
        // Without an anchor view the spacer keeps 48dp; at the xhdpi qualifier, with density 2,
        // that is 96 px.
        assertEquals(ViewUtil.dip2px(host, 48), plain.findViewById(R.id.view).getLayoutParams().height);
        // These dialogs are only checked to show without throwing when built with the host alone.
        for (Dialog other : new Dialog[]{new TalentJobDialog(host), new TalentSortDialog(host), new ServiceSortDialog(host), new ServiceTypeDialog(host)}) {
            other.show();
            assertTrue(other.isShowing());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void contactsTalentsWithinTheMonthlyQuotaAndOpensATalentsShop() throws Exception {
        // two of this month's three free contacts are taken already, as the app takes them
        String other = server.signIn("13900001205", "abc12345");
        // signIn left other as the active user; use(viewer) switches back so the two contacts
        // below count against the viewer's quota.
        server.use(viewer);
        server.post("user/letter/refreshImTimes", "toUserId=" + zhang);
        server.post("user/letter/refreshImTimes", "toUserId=" + other);
        TalentListActivity list = open();
        waitFor(() -> rows(list.talentRView).size() == 2);

        // Row 0 is wang; rl_send_letter asks to use one free contact before opening a chat.
        click(view(list.talentRView, 0, R.id.rl_send_letter));
        waitFor(() -> message() != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        // Three free contacts a month minus the two taken in the setup leaves 1, which the text
        // reports.
        assertEquals("你本月还有1次免费获取人才的机会确认获取可直接联系对方。", message());
        Screens.screenshot(ask.getWindow().getDecorView(), "talent_contact_quota");
        click(ask.findViewById(R.id.confirmBtn));
        // peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity call
        // below still receives it.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(wang, chat.getStringExtra("USER_ID"));

        // the quota is used up: another talent is not reached, one already reached still is
        click(view(list.talentRView, 1, R.id.rl_send_letter));
        waitFor(() -> "你本月免费获取人才的机会已使用完下个月再来试试吧！".equals(message()));
        // The exhausted quota shows the notice and starts no activity.
        assertNull(shadowOf(list).getNextStartedActivity());
        // wang was already reached this month, so contacting him again opens the chat without
        // needing quota.
        click(view(list.talentRView, 0, R.id.rl_send_letter));
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(wang, shadowOf(list).getNextStartedActivity().getStringExtra("USER_ID"));

        // The shop entry shows only on wang's row, since only wang opened a shop in the setup.
        assertEquals(View.VISIBLE, view(list.talentRView, 0, R.id.rl_remark_talent).getVisibility());
        assertEquals(View.GONE, view(list.talentRView, 1, R.id.rl_remark_talent).getVisibility());
        click(view(list.talentRView, 0, R.id.rl_remark_talent));
        Intent store = shadowOf(list).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(shop, store.getStringExtra("storeId"));
    }

    @Test
    public void aVisitorSeesThePoolButIsSentToLogInToFollowOrContact() throws Exception {
        // Clears the cached login, so the screen loads as a visitor while the pool still lists
        // both talents.
        ShareCacheHelper.cleaCache(context);
        TalentListActivity list = open();
        waitFor(() -> rows(list.talentRView).size() == 2);
        assertEquals(View.VISIBLE, list.picLayout.getVisibility());
        click(view(list.talentRView, 0, R.id.rl_collect_talent));
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        click(view(list.talentRView, 0, R.id.rl_send_letter));
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        click(list.picLayout);
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // closeIv hides the banner on the screen itself, without starting any activity.
        click(list.findViewById(R.id.closeIv));
        assertEquals(View.GONE, list.picLayout.getVisibility());
    }

    /**
     * A user who completes the profile as BaseInfoActivity saves it; returns their id.
     */
    public static String talent(ApiServerRule server, String phone, String name, String title, String job, String experience,
                         String city, String salary) throws IOException {
        // signIn also makes the new user active, so the profile post below is saved as that user.
        String id = server.signIn(phone, "abc12345");
        // Name and title are UTF-8 URL-encoded because they hold Chinese text; the codes go in
        // raw, and the wechat field is built from the phone, e.g. wx_13900001201.
        server.post("user/userAuth/completeUserBaseInfo", "nickName=" + URLEncoder.encode(name, "UTF-8") + "&positionTitle="
                + URLEncoder.encode(title, "UTF-8") + "&positionType=" + job + "&sex=1&settleType=1&workExperience=" + experience
                + "&city=" + city + "&daySalary=" + salary + "&qq=&wechat=wx_" + phone + "&email=");
        return id;
    }

    public static TalentListActivity open() {
        TalentListActivity list = Screens.start(TalentListActivity.class);
        // Returns without waiting for data; callers poll rows() until the expected count arrives.
        Screens.netUp();
        return list;
    }

    public static List<TalentBean> rows(RecyclerView view) {
        // Reads the adapter's data list rather than laid-out views, so it counts items before they
        // are bound; the cast requires a TalentsAdapter.
        return ((TalentsAdapter) view.getAdapter()).getData();
    }

    public static View view(RecyclerView list, int position, int id) {
        // Idles first so pending layout runs and the view holder at that position exists before it
        // is read.
        Screens.idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String name(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Yields null while the row is not laid out, so waitFor keeps polling instead of throwing.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.tv_talent_name)).getText().toString();
    }

    /**
     * The text of the message dialog on top, or null.
     */
    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A missing or dismissed dialog gives null for both lookups, so the method returns null
        // rather than stale text.
        TextView ask = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.contentTv);
        TextView notice = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tv_message_dialog);
        // Confirm dialogs carry contentTv and notice dialogs carry tv_message_dialog; contentTv is
        // checked first.
        return ask != null ? ask.getText().toString() : notice != null ? notice.getText().toString() : null;
    }

    private static View item(Dialog dialog, int list, int position) {
        Screens.idle();
        // Idles first so the dialog's RecyclerView has laid out the row before its holder is
        // looked up.
        return ((RecyclerView) dialog.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }
}
