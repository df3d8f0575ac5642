/*
 * Robolectric tests that tap the profile screen's submit and save buttons with missing or
 * out-of-range input and check the latest toast. Each then reads the profile back through the
 * server rule to show that nothing was stored. Every test starts from the synced, signed-in state
 * set up before it. Helpers from UserInfoActivityTest open screens, type text and pick options,
 * and Screens.next returns the activity that the previous screen started. refreshAfter writes one
 * profile part directly to the server and posts an update event, so the submit test can clear each
 * check in the order the screen applies them.
 */
package com.melvelio.monkey.module.userinfo;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static com.melvelio.monkey.module.userinfo.UserInfoActivityTest.open;
import static com.melvelio.monkey.module.userinfo.UserInfoActivityTest.pick;
import static com.melvelio.monkey.module.userinfo.UserInfoActivityTest.repeat;
import static com.melvelio.monkey.module.userinfo.UserInfoActivityTest.tag;
import static com.melvelio.monkey.module.userinfo.UserInfoActivityTest.text;
import static com.melvelio.monkey.module.userinfo.UserInfoActivityTest.type;
import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static com.melvelio.monkey.testing.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the homepage screens check before they send anything: the parts a review needs, the base
 * info fields, the introduction's length, the number of skills and job types, a sample's fields.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserInfoRulesTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Before
    public void syncedAndSignedIn() throws Exception {
        // Runs before every test, so each one opens the profile screen as a signed-in user.
        UserInfoActivityTest.syncAndSignIn(server);
    }

    @Test
    public void theReviewIsAskedForOnlyWithAvatarIntroductionSkillAndSample() throws Exception {
        UserInfoActivity info = open();
        // The profile starts with no avatar, and the avatar is the first thing the submit check
        // asks for.
        assertCommitSays(info, "请上传个人头像");
        // Each refreshAfter fills only the part the last toast named, so the next submit reports
        // the next missing part; the condition waits for the reloaded screen to show the new part.
        refreshAfter(info, "user/userAuth/submitNickname", "nickName=老王&userAvatar=http://localhost/avatar.png",
                () -> !ShareCacheHelper.getUserInfo(info).getUserAvatar().isEmpty());
        assertCommitSays(info, "请完善详细介绍");
        // Seven characters repeated 15 times gives 105, just over the 100-character minimum tested
        // below.
        refreshAfter(info, "user/userAuth/completeUserIntro", "introduction=" + repeat("十年安卓开发。", 15),
                () -> info.introLayout.getVisibility() == View.VISIBLE);
        assertCommitSays(info, "至少添加1个技能");
        refreshAfter(info, "user/userAuth/completeUserSkill", "userSkillInfos=[{\"skillCode\":\"-1\",\"skillName\":\"Kotlin\",\"skillValue\":\"-1\"}]",
                () -> info.skillLayout.getVisibility() == View.VISIBLE);
        assertCommitSays(info, "至少添加1个作品案例");
        // userState still reads 0, because every submit stopped at a check before reaching the
        // server.
        assertEquals(0, server.post("user/userAuth/getUserBaseInfo", "").getJSONObject("data").getIntValue("userState"));
    }

    @Test
    public void baseInfoNeedsItsFieldsAndAValidContact() throws Exception {
        UserInfoActivity info = open();
        // On a profile with no base info, saving the empty form reports the entry type first.
        click(info.findViewById(R.id.editBtn1));
        Activity base = next(info);
        click(base.findViewById(R.id.tv_right));
        assertEquals("入驻类型不能为空", ShadowToast.getTextOfLatestToast());
        // Closes this screen before complete(server) fills the whole profile and a fresh screen
        // opens with editBtn2.
        base.finish();

        UserInfoActivityTest.complete(server);
        UserInfoActivity full = open();
        click(full.editBtn2);
        base = next(full);
        assertEquals("个人", text(base, R.id.enterTypeTv));
        // Clearing the stored WeChat id leaves no contact at all; each later entry fails its own
        // format check.
        assertSaveSays(base, R.id.wxEdit, "", "至少添加一个联系方式");
        assertSaveSays(base, R.id.wxEdit, "abc12", "请输入有效的微信号");
        type(base, R.id.wxEdit, "");
        assertSaveSays(base, R.id.qqEdit, "1234", "请输入有效的QQ");
        type(base, R.id.qqEdit, "");
        assertSaveSays(base, R.id.mailEdit, "wang@", "请输入有效的邮箱地址");
        // A valid mail lets the check move on to the empty title.
        type(base, R.id.mailEdit, "wang@example.com");
        assertSaveSays(base, R.id.titleEdit, "", "职位头衔不能为空");
        // The screen stays open and the server still holds the original WeChat id, so none of the
        // refused saves were sent.
        assertFalse(base.isFinishing());
        assertEquals("laowang_dev", server.post("user/userAuth/getUserBaseInfo", "").getJSONObject("data")
                .getJSONObject("userBaseInfo").getString("wechat"));

        // Option index 1 shows up on the profile as "女" after the save.
        pick(base, R.id.sexLayout, 1);
        click(base.findViewById(R.id.typeLayout));
        Activity jobs = next(base);
        // Advances the main looper 100 ms so work posted by the job type screen runs before its
        // rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView groups = jobs.findViewById(R.id.recyclerView);
        // In the completed profile, the second type of the first group is the only selected one,
        // so tapping it leaves nothing chosen.
        View android = ((ViewGroup) groups.getChildAt(0).findViewById(R.id.recyclerView)).getChildAt(1);
        assertEquals(View.VISIBLE, android.findViewById(R.id.selectIv).getVisibility());
        click(android.findViewById(R.id.layout));
        click(jobs.findViewById(R.id.tv_right));
        assertEquals("至少选择一个吧", ShadowToast.getTextOfLatestToast());
        // Tapping every type in every group reselects the one just cleared and selects all the
        // others, giving five names joined with "|" in group order.
        for (int g = 0; g < groups.getChildCount(); g++) {
            ViewGroup types = groups.getChildAt(g).findViewById(R.id.recyclerView);
            for (int t = 0; t < types.getChildCount(); t++) {
                click(types.getChildAt(t).findViewById(R.id.layout));
            }
        }
        click(jobs.findViewById(R.id.tv_right));
        assertEquals("Java开发|Android开发|iOS开发|UI设计|平面设计", text(base, R.id.typeTv));
        type(base, R.id.titleEdit, "Android工程师");
        click(base.findViewById(R.id.tv_right));
        // The save goes through the server, so this waits until the profile screen shows the new
        // sex before checking the other fields.
        waitFor(() -> full.sexTv.getText().toString().equals("女"));
        assertEquals("Java开发|Android开发|iOS开发|UI设计|平面设计", full.jobtypeTv.getText().toString());
        assertEquals("wang@example.com", full.mailTv.getText().toString());
    }

    @Test
    public void theIntroductionTakes100To1000Characters() throws Exception {
        UserInfoActivity info = open();
        click(info.findViewById(R.id.edtiTv1));
        Activity intro = next(info);
        click(intro.findViewById(R.id.tv_save_job_description));
        assertEquals("详细介绍不能为空", ShadowToast.getTextOfLatestToast());
        // 99 characters, one under the minimum.
        type(intro, R.id.et_job_description, repeat("字", 99));
        click(intro.findViewById(R.id.tv_save_job_description));
        assertEquals("详细介绍不能少于100字", ShadowToast.getTextOfLatestToast());
        // Typing 1200 characters keeps only the first 1000, and the counter shows that length
        // against the 1000 limit.
        type(intro, R.id.et_job_description, repeat("字", 1200));
        assertEquals(1000, text(intro, R.id.et_job_description).length());
        assertEquals("1000/1000", text(intro, R.id.tv_count_size_description));
        assertFalse(intro.isFinishing());
        // userIntro is still null on the server, so nothing was saved.
        assertNull(server.post("user/userAuth/getUserBaseInfo", "").getJSONObject("data").getString("userIntro"));
    }

    @Test
    public void skillsAreOneToTwentyAndTappingOneAgainDropsIt() throws Exception {
        UserInfoActivity info = open();
        click(info.findViewById(R.id.addSkillTv1));
        Activity skills = next(info);
        click(skills.findViewById(R.id.tv_save));
        assertEquals("擅长技能不能为空", ShadowToast.getTextOfLatestToast());
        ListView list = skills.findViewById(R.id.listView);
        // Row 0 holds the edit field, the add button and the chosen-skill list; row 1 holds the
        // preset tags reached through tag(row, index).
        RecyclerView chosen = list.getChildAt(0).findViewById(R.id.selectRV);
        // A first tap selects the tag and colours it 0083ff; a second tap removes it, leaving the
        // chosen list empty.
        click(tag(list.getChildAt(1), 0));
        assertEquals(skills.getResources().getColor(R.color.color0083ff), ((TextView) tag(list.getChildAt(1), 0)).getCurrentTextColor());
        click(tag(list.getChildAt(1), 0));
        assertEquals(0, chosen.getAdapter().getItemCount());
        click(tag(list.getChildAt(1), 1));
        // Lets the chosen list lay out its new row before that row's delete button is tapped.
        Screens.idle();
        click(chosen.getChildAt(0).findViewById(R.id.deleteIv));
        assertEquals(0, chosen.getAdapter().getItemCount());
        // Deleting from the chosen list also returns the tag to the unselected colour 999999.
        assertEquals(skills.getResources().getColor(R.color.color999999), ((TextView) tag(list.getChildAt(1), 1)).getCurrentTextColor());

        TextView edit = list.getChildAt(0).findViewById(R.id.skillEdit);
        // Adds 21 typed skills; the 21st is refused with a toast and the count stays at 20.
        for (int i = 1; i <= 21; i++) {
            edit.setText("技能" + i);
            click(list.getChildAt(0).findViewById(R.id.addBtn));
        }
        assertEquals("擅长技能至多添加20个", ShadowToast.getTextOfLatestToast());
        assertEquals(20, chosen.getAdapter().getItemCount());
        // The field caps input at 8 characters, so this 11-character name keeps only its first 8.
        edit.setText("超过八个汉字的技能名称");
        assertEquals("超过八个汉字的技", edit.getText().toString());
    }

    @Test
    public void aSampleNeedsNameIndustryDescriptionAndAnHttpLink() throws Exception {
        UserInfoActivity info = open();
        click(info.findViewById(R.id.addSampleTv1));
        Activity sample = next(info);
        // With only a name filled, the first check to fail is the missing industry.
        assertSaveSays(sample, R.id.nameEdit, "商城App", "所属行业不能为空");
        click(sample.findViewById(R.id.industryLayout));
        Activity industry = next(sample);
        // Picks the third industry row, which later shows as "教育" on the profile.
        click(((RecyclerView) industry.findViewById(R.id.recyclerView)).getChildAt(2).findViewById(R.id.layout));
        click(industry.findViewById(R.id.tv_right));
        assertSaveSays(sample, R.id.descEdit, "", "作品描述不能为空");
        type(sample, R.id.descEdit, "一个购物应用");
        assertSaveSays(sample, R.id.linkEdit, "www.example.com", "作品链接有误，请以http或https开头");
        assertSaveSays(sample, R.id.linkEdit, "http://", "作品链接格式有误");
        // An empty name is reported even though the link is still bad, so the name is checked
        // before the link.
        assertSaveSays(sample, R.id.nameEdit, "", "作品名称不能为空");
        assertEquals(0, server.post("user/userAuth/getUserBaseInfo", "").getJSONObject("data").getJSONArray("userSampleInfos").size());

        // The picture button opens a chooser dialog; item 0 starts the camera, and answerCamera
        // returns its result to the screen.
        click(sample.findViewById(R.id.picTv));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Screens.answerCamera(sample);
        // Waits until the screen's sampleInfos holds a non-empty image.
        waitFor(() -> !((UserInfoBean.UserSampleInfos) ReflectionHelpers.getField(sample, "sampleInfos")).getSampleImage().isEmpty());
        // Deleting the picture shows the add-picture button again, so the sample is saved without
        // an image.
        click(sample.findViewById(R.id.deleteIv));
        assertEquals(View.VISIBLE, sample.findViewById(R.id.picTv).getVisibility());
        type(sample, R.id.nameEdit, "商城App");
        // An empty link is accepted, and the saved row then hides its link.
        type(sample, R.id.linkEdit, "");
        click(sample.findViewById(R.id.tv_right));
        waitFor(() -> info.sampleLayout.getVisibility() == View.VISIBLE);
        shadowOf(sample).getNextStartedActivity(); // the camera, answered above
        // The first started activity was the camera; null here shows that saving started no other
        // screen.
        assertNull(shadowOf(sample).getNextStartedActivity());
        View row = info.sampleRV.getChildAt(0);
        assertEquals("教育", text(row, R.id.typeTv));
        assertEquals(View.GONE, row.findViewById(R.id.picIv).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.linkTv).getVisibility());
    }

    /**
     * Taps the profile's submit button and compares the latest toast.
     */
    private static void assertCommitSays(UserInfoActivity info, String toast) {
        click(info.findViewById(R.id.commitBtn));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Types the text into the field, saves with the title bar's button and expects the toast. */
    private static void assertSaveSays(Activity screen, int field, String text, String toast) {
        type(screen, field, text);
        click(screen.findViewById(R.id.tv_right));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Saves a part of the profile as its screen would, which asks the Mine tab to reload it. */
    private void refreshAfter(UserInfoActivity info, String path, String form, BooleanSupplier shown) throws Exception {
        server.post(path, form);
        EventBus.getDefault().post(new PubEvent.UpdateUserInfo());
        // Blocks until the condition holds, because the reload after the event finishes
        // asynchronously.
        waitFor(shown);
    }
}
