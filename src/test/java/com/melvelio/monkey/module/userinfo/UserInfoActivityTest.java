/*
 * Robolectric tests of editing my homepage. Setup runs the start-up dictionary and city sync, then
 * signs in, and me holds the user id. One test checks job-type rows bound on scroll. Others fill
 * the base info with pickers, the city list and job types, then the avatar; write the introduction
 * and pick skills; and add, edit and delete a portfolio sample. Further tests submit a complete
 * homepage and step it through review states with ApiServer.review, and change the nickname. open
 * goes through a MineFragment, so the cached profile is fresh each time. The other static helpers
 * read views, set text, and pick from wheels or lists.
 */
package com.melvelio.monkey.module.userinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.DictsBeanDao;
import com.melvelio.monkey.model.DictsBean;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.module.tabmine.MineFragment;
import com.melvelio.monkey.module.userinfo.baseinfo.JobTypeActivity;
import com.melvelio.monkey.module.userinfo.usersample.UserSampleActivity;
import com.melvelio.monkey.service.MyIntentService;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.greenrobot.eventbus.EventBus;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

import stub.apiserver.ApiServer;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static com.melvelio.monkey.testing.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Editing my homepage from the Mine tab (UserInfoActivity and the screens it opens) and submitting
 * it for review, against the backend stand-in; the pickers read the dictionaries and cities of the
 * start-up sync.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserInfoActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();
    private String me;

    @Before
    public void syncedAndSignedIn() throws Exception {
        me = syncAndSignIn(server);
    }

    /** The start-up sync of dictionaries and cities, then a new user signed in. */
    static String syncAndSignIn(ApiServerRule server) throws Exception {
        // handleIntent runs the service's work on the test thread. The sync is done once the
        // cached dictionary and city codes are both "1".
        Robolectric.buildIntentService(MyIntentService.class, new Intent(RuntimeEnvironment.getApplication(), MyIntentService.class))
                .create().handleIntent();
        waitFor(() -> "1".equals(ShareCacheHelper.getDictsCode(RuntimeEnvironment.getApplication()))
                && "1".equals(ShareCacheHelper.getCityCode(RuntimeEnvironment.getApplication())));
        return server.signIn("13800000001", "abc12345");
    }

    @Test
    @Config(qualifiers = "w360dp-h240dp-xhdpi")
    public void jobTypeRowsBoundLaterShowTheirTicksAndReplacedRowsStopListening() throws Exception {
        open();
        // Adds six categories, i from 4 to 9, each with one child whose last argument is that
        // category's code. For example, i = 4 saves "124" and "1241", and the child's last
        // argument is "124".
        for (int i = 4; i <= 9; i++) {
            DbUtil.getDictsHelper().save(new DictsBean("12" + i, "类别" + i, "job_type", i + "0", "12"));
            DbUtil.getDictsHelper().save(new DictsBean("12" + i + "1", "职位" + i, "job_type", i + "00", "12" + i));
        }
        // The preselected list holds the saved entries named 产品经理. It is passed as the selectList
        // extra.
        ArrayList<DictsBean> saved = new ArrayList<>(DbUtil.getDictsHelper().queryBuilder()
                .where(DictsBeanDao.Properties.DictName.eq("产品经理")).list());
        Activity jobs = Screens.start(JobTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JobTypeActivity.class).putExtra("selectList", saved));
        // Lets the posts the screen delays by up to 100 ms run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView types = jobs.findViewById(R.id.recyclerView);
        // Keeps row 0's inner adapter so it can be checked after that row has been recycled.
        RecyclerView.Adapter first = ((RecyclerView) types.getChildAt(0).findViewById(R.id.recyclerView)).getAdapter();
        types.scrollToPosition(2);
        Screens.idle();
        RecyclerView product = types.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.recyclerView);
        // The row bound only after scrolling still ticks the preselected entry.
        assertEquals(View.VISIBLE, product.getChildAt(0).findViewById(R.id.selectIv).getVisibility());
        // Scrolling to the end and back rebinds row 0. After that, the adapter it had at the start
        // must no longer be registered with EventBus.
        types.scrollToPosition(8);
        Screens.idle();
        types.scrollToPosition(0);
        Screens.idle();
        assertFalse(EventBus.getDefault().isRegistered(first));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fillsTheBaseInfoWithPickedCityAndJobTypesThenTheAvatar() throws Exception {
        UserInfoActivity info = open();
        assertEquals(View.VISIBLE, info.baseEmptyLayout.getVisibility());
        // Before any base info is saved, the name shows the sign-in number and the right-hand
        // title button is hidden.
        assertEquals("13800000001", info.nameTv1.getText().toString());
        assertEquals(View.GONE, info.tvRight.getVisibility());

        click(info.findViewById(R.id.editBtn1));
        Activity base = next(info);
        assertEquals("13800000001", text(base, R.id.nickNameEdit));
        type(base, R.id.nickNameEdit, "老王");
        // The picked indices give the texts checked after saving: enter type 0 shows 个人, sex 0
        // shows 男, experience 1 shows 3-5年.
        pick(base, R.id.enterTypeLayout, 0);
        pick(base, R.id.sexLayout, 0);
        pick(base, R.id.expLayout, 1);
        type(base, R.id.titleEdit, "Android工程师");
        type(base, R.id.salaryEdit, "800");
        type(base, R.id.wxEdit, "laowang_dev");

        click(base.findViewById(R.id.cityLayout));
        Activity city = next(base);
        ListView cities = city.findViewById(R.id.listView);
        assertEquals("北京", text(cities.getChildAt(1), R.id.nameTv));
        assertEquals("B", text(cities.getChildAt(1), R.id.catalogTv));
        Screens.screenshot(city, "setcity");
        // The position comes from the laid-out rows. Picking a city finishes the city screen and
        // fills cityTv.
        cities.performItemClick(null, position(cities, "杭州"), 0);
        Screens.idle();
        assertTrue(city.isFinishing());
        assertEquals("杭州", text(base, R.id.cityTv));

        click(base.findViewById(R.id.typeLayout));
        Activity jobs = next(base);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Inside the first job-type row, the first two items are picked. Their names are joined
        // with "|" as Java开发|Android开发.
        RecyclerView tech = ((RecyclerView) jobs.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.recyclerView);
        click(tech.getChildAt(0).findViewById(R.id.layout));
        click(tech.getChildAt(1).findViewById(R.id.layout));
        assertEquals(View.VISIBLE, tech.getChildAt(1).findViewById(R.id.selectIv).getVisibility());
        Screens.screenshot(jobs, "jobtype");
        click(jobs.findViewById(R.id.tv_right));
        assertEquals("Java开发|Android开发", text(base, R.id.typeTv));
        Screens.screenshot(base, "baseinfo");

        // Saving finishes the base screen, and info then shows the filled layout with every picked
        // value.
        click(base.findViewById(R.id.tv_right));
        waitFor(() -> info.baseLayout.getVisibility() == View.VISIBLE);
        assertTrue(base.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("老王", info.nameTv2.getText().toString());
        assertEquals("个人", info.enterTypeTv.getText().toString());
        assertEquals("男", info.sexTv.getText().toString());
        assertEquals("杭州", info.cityTv.getText().toString());
        assertEquals("Java开发|Android开发", info.jobtypeTv.getText().toString());
        assertEquals("3-5年", info.expTv.getText().toString());
        assertEquals("800", info.salaryTv.getText().toString());
        assertEquals("laowang_dev", info.weixinTv.getText().toString());
        // No QQ was entered, so its row stays hidden.
        assertEquals(View.GONE, info.qqLayout.getVisibility());

        click(info.headCIV2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Screens.answerCamera(info);
        waitFor(() -> ShareCacheHelper.getUserInfo(info).getUserAvatar().contains("/files/"));
        assertEquals("老王", ShareCacheHelper.getUserInfo(info).getNickName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void writesTheIntroductionAndPicksSkills() throws Exception {
        UserInfoActivity info = open();
        click(info.findViewById(R.id.edtiTv1));
        Activity intro = next(info);
        click(intro.findViewById(R.id.tv_exam_description));
        // The example is a DialogFragment added with the tag IntroducePersonInfo. It is dismissed
        // before typing starts.
        Fragment example = ((AppCompatActivity) intro).getSupportFragmentManager().findFragmentByTag("IntroducePersonInfo");
        waitFor(() -> text(example.getView(), R.id.tv_example_content).startsWith("我是一名有5年经验的Android开发工程师"));
        ((DialogFragment) example).dismiss();
        // A 17-character sentence repeated 7 times gives 119 characters, shown as 119/1000.
        String text = repeat("十年安卓开发，做过电商和社交应用。", 7);
        type(intro, R.id.et_job_description, text);
        assertEquals("119/1000", text(intro, R.id.tv_count_size_description));
        Screens.idle();
        Screens.screenshot(intro, "introduce");
        click(intro.findViewById(R.id.tv_save_job_description));
        waitFor(() -> info.introLayout.getVisibility() == View.VISIBLE);
        assertEquals(text, info.introTv.getText().toString());

        click(info.findViewById(R.id.addSkillTv1));
        Activity skills = next(info);
        ListView list = skills.findViewById(R.id.listView);
        assertEquals("开发", text(list.getChildAt(1), R.id.nameTv));
        // Clicks tag 1 of group row 2, which is Sketch, the first skill shown after saving.
        click(tag(list.getChildAt(2), 1));
        View header = list.getChildAt(0);
        ((TextView) header.findViewById(R.id.skillEdit)).setText("Kotlin");
        click(header.findViewById(R.id.addBtn));
        // Adding a typed skill clears the edit field.
        assertEquals("", text(header, R.id.skillEdit));
        Screens.screenshot(skills, "userskill");
        click(skills.findViewById(R.id.tv_save));
        waitFor(() -> info.skillLayout.getVisibility() == View.VISIBLE);
        assertTrue(skills.isFinishing());
        // The saved skills keep their order: the picked tag first, then the typed one.
        assertEquals(2, info.skillRV.getChildCount());
        assertEquals("Sketch", text(info.skillRV.getChildAt(0), R.id.nameTv));
        assertEquals("Kotlin", text(info.skillRV.getChildAt(1), R.id.nameTv));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addsEditsAndDeletesAPortfolioSample() throws Exception {
        UserInfoActivity info = open();
        click(info.findViewById(R.id.addSampleTv1));
        Activity sample = next(info);
        type(sample, R.id.nameEdit, "商城App");
        click(sample.findViewById(R.id.industryLayout));
        Activity industry = next(sample);
        click(((RecyclerView) industry.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.layout));
        Screens.screenshot(industry, "industry");
        click(industry.findViewById(R.id.tv_right));
        assertEquals("互联网", text(sample, R.id.industryTv));
        // The link is typed with an upper-case scheme; the saved row shows it as https.
        type(sample, R.id.linkEdit, "HTTPS://shop.example.com");
        type(sample, R.id.descEdit, "一个购物应用");
        // The six-character description shows as 6/100.
        assertEquals("6/100", text(sample, R.id.countTv));
        click(sample.findViewById(R.id.picTv));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Screens.answerCamera(sample);
        // The private sampleInfos field is read by reflection. This waits until the upload has set
        // the sample's image.
        waitFor(() -> !((UserInfoBean.UserSampleInfos) ReflectionHelpers.getField(sample, "sampleInfos")).getSampleImage().isEmpty());
        assertEquals(View.VISIBLE, sample.findViewById(R.id.deleteIv).getVisibility());
        Screens.screenshot(sample, "usersample");
        click(sample.findViewById(R.id.commitBtn));
        waitFor(() -> info.sampleLayout.getVisibility() == View.VISIBLE);
        // After the commit, the sample screen starts a new UserSampleActivity without an infos
        // extra.
        Intent another = shadowOf(sample).getNextStartedActivity();
        assertEquals(UserSampleActivity.class.getName(), another.getComponent().getClassName());
        assertFalse(another.hasExtra("infos"));

        View row = info.sampleRV.getChildAt(0);
        assertEquals("商城App", text(row, R.id.nameTv));
        assertEquals("互联网", text(row, R.id.typeTv));
        assertEquals("https://shop.example.com", text(row, R.id.linkTv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.picIv).getVisibility());
        click(row.findViewById(R.id.picIv));
        // Tapping the picture opens a screen whose image_urls list holds the uploaded url.
        assertTrue(shadowOf(info).getNextStartedActivity().getStringArrayListExtra("image_urls").get(0).contains("/files/"));

        click(row.findViewById(R.id.editBtn));
        Activity edit = next(info);
        assertEquals("商城App", text(edit, R.id.nameEdit));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.deleteIv).getVisibility());
        type(edit, R.id.nameEdit, "商城App 2.0");
        click(edit.findViewById(R.id.tv_right));
        waitFor(() -> text(info.sampleRV.getChildAt(0), R.id.nameTv).equals("商城App 2.0"));
        // Editing replaces the sample instead of adding one, so one row is left and it keeps its
        // picture.
        assertEquals(1, info.sampleRV.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, info.sampleRV.getChildAt(0).findViewById(R.id.picIv).getVisibility());
        Screens.screenshot(info, "userinfo_sample");

        click(info.sampleRV.getChildAt(0).findViewById(R.id.deleteBtn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        waitFor(() -> info.sampleEmptyLayout.getVisibility() == View.VISIBLE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void submitsTheCompleteHomepageAndShowsTheReviewState() throws Exception {
        // complete posts every part of the homepage before the screen opens, so it opens ready to
        // submit.
        complete(server);
        UserInfoActivity info = open();
        assertEquals(View.VISIBLE, info.topLayout.getVisibility());
        Screens.screenshot(info, "userinfo");
        click(info.findViewById(R.id.commitBtn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        // The screen finishes, and the cached user state becomes 1.
        waitFor(() -> info.isFinishing() && ShareCacheHelper.getUserInfo(info).getUserState() == 1);
        Activity done = next(info);
        assertEquals("提交成功", text(done, R.id.tv_title));
        Screens.screenshot(done, "commitcheck");

        click(done.findViewById(R.id.backBtn));
        assertTrue(done.isFinishing());
        // Going back from the result screen opens a new UserInfoActivity in the review form.
        UserInfoActivity review = (UserInfoActivity) next(done);
        assertEquals(View.VISIBLE, review.statusTv.getVisibility());
        assertEquals(View.GONE, review.btnLayout.getVisibility());
        assertEquals(View.GONE, review.editBtn2.getVisibility());
        assertEquals(View.GONE, review.addSampleTv2.getVisibility());
        // In review, the delete button is INVISIBLE rather than GONE, so the row keeps its layout.
        assertEquals(View.INVISIBLE, review.sampleRV.getChildAt(0).findViewById(R.id.deleteBtn).getVisibility());
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(review.headCIV2);
        // While in review, tapping the avatar shows no new dialog; the newest one is still the
        // submit confirmation.
        assertSame(confirm, ShadowDialog.getLatestDialog());

        // State 3 makes the homepage editable again. State 2 hides the buttons and top layout and
        // shows the 预览 title button. Each check opens a new screen so that the new state is
        // fetched.
        ApiServer.review(me, 3);
        UserInfoActivity rejected = open();
        assertEquals(View.VISIBLE, rejected.btnLayout.getVisibility());
        assertEquals(View.GONE, rejected.statusTv.getVisibility());
        assertEquals(View.VISIBLE, rejected.editBtn2.getVisibility());

        ApiServer.review(me, 2);
        UserInfoActivity verified = open();
        assertEquals(View.GONE, verified.btnLayout.getVisibility());
        assertEquals(View.GONE, verified.topLayout.getVisibility());
        assertEquals("预览", verified.tvRight.getText().toString());
        assertEquals(View.VISIBLE, verified.tvRight.getVisibility());
    }

    @Test
    public void aChangedNicknameIsTheOneTheBaseInfoShowsNextTime() throws Exception {
        complete(server);
        UserInfoActivity info = open();
        click(info.findViewById(R.id.editBtn2));
        Activity base = next(info);
        assertEquals("老王", text(base, R.id.nickNameEdit));
        type(base, R.id.nickNameEdit, "小王");
        click(base.findViewById(R.id.tv_right));
        // The new nickname shows on info, in the base form the next time it opens, and in the
        // cached nick.
        waitFor(() -> "小王".equals(info.nameTv2.getText().toString()));
        click(info.findViewById(R.id.editBtn2));
        assertEquals("小王", text(next(info), R.id.nickNameEdit));
        assertEquals("小王", ShareCacheHelper.getCacheNick(info));
    }

    /** A homepage with every part the review asks for, posted as its screens post them. */
    static void complete(ApiServerRule server) throws Exception {
        // The form values are the codes the screens post, not the texts they show.
        server.post("user/userAuth/completeUserBaseInfo", "nickName=老王&settleType=1&sex=1&city=110100&wechat=laowang_dev"
                + "&positionTitle=Android工程师&positionType=2&workExperience=3&daySalary=800");
        server.post("user/userAuth/submitNickname", "nickName=老王&userAvatar=http://localhost/avatar.png");
        // 7 characters repeated 15 times give a 105-character introduction.
        server.post("user/userAuth/completeUserIntro", "introduction=" + repeat("十年安卓开发。", 15));
        // Skills are posted as a JSON array string of code, name and value.
        server.post("user/userAuth/completeUserSkill", "userSkillInfos=[{\"skillCode\":\"1812\",\"skillName\":\"Python\",\"skillValue\":\"2\"}]");
        server.post("user/userAuth/completeUserSample", "sampleName=商城App&tradeType=1&sampleUrl=&sampleDesc=一个购物应用&sampleImage=");
    }

    static String repeat(String text, int times) {
        StringBuilder b = new StringBuilder();
        // times 0 returns "".
        for (int i = 0; i < times; i++) {
            b.append(text);
        }
        return b.toString();
    }

    /** The skill tag at the index in a skill group row. */
    static View tag(View group, int index) {
        // The tag is the nameTv of the flow view's child at the index.
        return ((ViewGroup) group.findViewById(R.id.skillFlowView)).getChildAt(index).findViewById(R.id.nameTv);
    }

    /** Opens my homepage from the Mine tab, which refreshes my cached profile on UpdateUserInfo. */
    static UserInfoActivity open() throws Exception {
        // Each call builds a new host and MineFragment. It waits until the fragment has cached my
        // profile, then opens the homepage from the personal row.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        waitFor(() -> ShareCacheHelper.getUserInfo(host) != null);
        click(host.findViewById(R.id.persnalLayout));
        return (UserInfoActivity) next(host);
    }

    /** Opens the picker of the row and takes its option at the index. */
    static void pick(Activity screen, int row, int index) {
        // The picker is shown in the screen's own decor view, not in a dialog. The wheel is set
        // directly, and finishTv confirms the choice.
        click(screen.findViewById(row));
        View decor = screen.getWindow().getDecorView();
        ((WheelView) decor.findViewById(R.id.options1)).setCurrentItem(index);
        click(decor.findViewById(R.id.finishTv));
    }

    /** The list position of the row that shows the text. */
    static int position(ListView list, String text) {
        // Only laid-out children are searched. The adapter position is the first visible position
        // plus the child index, so child 3 with first visible position 0 gives 3. A row scrolled
        // out of view ends in the AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.nameTv);
            if (name != null && text.equals(((TextView) name).getText().toString())) {
                return list.getFirstVisiblePosition() + i;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    /**
     * Sets the text directly, without key events.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
