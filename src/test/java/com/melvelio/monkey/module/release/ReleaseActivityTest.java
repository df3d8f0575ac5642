/*
 * Drives ReleaseActivity end to end under Robolectric against the ApiServer backend reached
 * through ApiServerRule, then reads the stored project and user back through the same server's
 * HTTP API. Before each test, MyIntentService runs once so the dictionary tables behind the
 * sub-type and budget pickers are present, and the test registers on the default EventBus so the
 * project-state and republish events the app posts land in events. The helpers fill the form the
 * way a user does: pick turns and confirms a wheel picker, description and finishDescription open
 * the description screen and hand its result back to the form, and data unwraps the server's
 * "data" object for the read-back assertions.
 */
package com.melvelio.monkey.module.release;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.lib.WheelView;
import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.projectdetail.ProjectDetailActivity;
import com.melvelio.monkey.service.MyIntentService;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;
import com.melvelio.monkey.utils.LubanUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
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

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stub.apiserver.ApiServer;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing a project on ReleaseActivity (sub type and budget from the synced dictionaries,
 * expiry, the description screen with a photo), the contact dialog or success page after it, and
 * editing and republishing, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReleaseActivityTest {
    /**
     * Shared by fill and the read-back checks; its length clears the description screen's
     * 50-character minimum, which the validation test trips with a four-character text first.
     */
    private static final String DESC = "开发一个外卖点餐App：用户浏览附近商家、下单并在线支付，商家接单和配送，"
            + "后台管理商家、订单和结算。要求有同类项目经验，按里程碑分三次验收。";

    /**
     * Each test reaches the backend through this rule: signIn logs a phone number in, and post
     * sends a form to an API path and returns the parsed JSON reply.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();
    /**
     * The application context used for the intent service, the local user cache and Luban's cache
     * directory.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Holds, in arrival order, the projectState strings of ProjectStateChangeEvent and the
     * RePublishEvent objects themselves, so tests can assert by index; JUnit makes a fresh
     * instance, and so an empty list, for each test.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * Set by description to the intent that started the description screen, so that
     * finishDescription can name it to receiveResult as the request being answered.
     */
    private Intent descriptionRequest;

    /**
     * Records only the state string, which is why the first test compares events.get(0) to "1".
     */
    @Subscribe
    public void on(PubEvent.ProjectStateChangeEvent event) {
        events.add(event.projectState);
    }

    /**
     * Records the whole event; the republish test expects it second to last, with one more state
     * change recorded after it.
     */
    @Subscribe
    public void on(PubEvent.RePublishEvent event) {
        events.add(event);
    }

    /** The start-up sync that brings the dictionaries the form reads. */
    @Before
    public void syncDictionaries() throws Exception {
        // handleIntent runs synchronously on the test thread, but the dictionary fetch it starts
        // may finish later, hence the wait that follows.
        Robolectric.buildIntentService(MyIntentService.class, new Intent(app, MyIntentService.class)).create().handleIntent();
        // Waits until the cached dictionary code reads "1"; without this wait the sub-type and
        // budget pickers could open before their rows exist.
        waitFor(() -> "1".equals(ShareCacheHelper.getDictsCode(app)));
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // The default bus is process-wide, so without unregistering it would keep delivering to
        // this test instance in later tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPublisherWithoutContactsPublishesAndLeavesAQqNumber() throws Exception {
        // No contact is posted for this account beforehand, unlike in the republish test, so
        // submitting opens the contact dialog tagged "release" rather than the success page.
        signIn();
        ReleaseActivity release = Screens.start(ReleaseActivity.class);
        fill(release, "外卖App开发");
        Screens.screenshot(release, "release_form");

        click(release.btnReleaseSubmit);
        // The fragment can be found by its tag before its view is built, so the wait needs both
        // conditions.
        waitFor(() -> dialog(release) != null && dialog(release).getView() != null);
        View contact = dialog(release).getView();
        // The dialog draws in its own window, so the screenshot takes that window's decor view
        // rather than the activity's.
        Screens.screenshot(dialog(release).getDialog().getWindow().getDecorView(), "release_contact_dialog");
        ((EditText) contact.findViewById(R.id.et_qq)).setText("1234");
        // With only a 4-digit QQ, saving stays disabled. Typing a WeChat enables it, yet
        // validation still rejects the 4-digit QQ with a toast, and the 8-digit QQ then passes.
        assertFalse(contact.findViewById(R.id.btn_save_contact_way).isEnabled());
        ((EditText) contact.findViewById(R.id.et_wechat)).setText("wx_wang");
        click(contact.findViewById(R.id.btn_save_contact_way));
        assertEquals("请输入有效的QQ", ShadowToast.getTextOfLatestToast());
        ((EditText) contact.findViewById(R.id.et_qq)).setText("12345678");
        click(contact.findViewById(R.id.btn_save_contact_way));
        // Saving the contacts is what finishes the form after publishing.
        waitFor(release::isFinishing);

        // The account has published exactly one project, so index 0 of the list gives its id for
        // the detail query.
        JSONObject project = project(myProjects().getJSONObject(0).getString("id"));
        assertEquals("外卖App开发", project.getString("projectName"));
        // fill never touches the type radio, so this is the form's initial type. Sub-type wheel
        // row 1 is saved as "12", and budget row 3 is saved as "4".
        assertEquals("1", project.getString("projectType"));
        assertEquals("12", project.getString("projectSubtype"));
        assertEquals("4", project.getString("projectBudget"));
        // The expiry picker was confirmed as it opened, which leaves today's date, stored as
        // yyyy-MM-dd.
        assertEquals(DateUtil.dateFormat(new Date(), "yyyy-MM-dd"), project.getString("expirationTime"));
        assertEquals(DESC, project.getString("projectDesc"));
        // The single file is the photo taken in fill.
        assertEquals(1, project.getJSONArray("filesArr").size());
        assertEquals("1", events.get(0));
        // The contacts typed into the dialog end up in the user's base info on the server.
        JSONObject contacts = user().getJSONObject("userBaseInfo");
        assertEquals("12345678", contacts.getString("qq"));
        assertEquals("wx_wang", contacts.getString("wechat"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTakenDownProjectIsEditedAndRepublished() throws Exception {
        server.signIn("13900005001", "abc12345");
        // The QQ is posted before user() is read, so the cached UserInfoBean already carries a
        // contact and submitting goes straight to ReleaseSuccessActivity.
        server.post("user/userAuth/completeUserContact", "qq=12345678");
        ShareCacheHelper.saveUserInfo(app, JSON.parseObject(user().toJSONString(), UserInfoBean.class));
        ReleaseActivity release = Screens.start(ReleaseActivity.class);
        fill(release, "外卖App开发");
        click(release.btnReleaseSubmit);
        // Submission is asynchronous, so this waits until an activity start is queued; peek leaves
        // the intent for Screens.next.
        waitFor(() -> shadowOf(release).peekNextStartedActivity() != null);
        ReleaseSuccessActivity success = (ReleaseSuccessActivity) Screens.next(release);
        String id = myProjects().getJSONObject(0).getString("id");
        assertEquals(id, success.getIntent().getStringExtra("PROJECT_ID"));
        Screens.screenshot(success, "release_success");

        // Writes projectState "13" for this project directly on the server, bypassing the app; the
        // detail screen then shows btn_update_project once its data has loaded.
        ApiServer.audit("project/projectInfo", id, "projectState", "13");
        click(success.findViewById(R.id.btn_check_project_release_success));
        ProjectDetailActivity detail = (ProjectDetailActivity) Screens.next(success);
        assertEquals(id, detail.getIntent().getStringExtra("PROJECT_NO"));
        View update = detail.findViewById(R.id.btn_update_project);
        // The update button appears only after the detail data arrives.
        waitFor(update::isShown);
        click(update);
        ReleaseActivity edit = (ReleaseActivity) Screens.next(detail);
        // The edit form comes prefilled from the stored project: the submit label changes, and the
        // pickers show the labels for sub type "12" and budget "4".
        assertEquals("重新发布", edit.btnReleaseSubmit.getText().toString());
        assertTrue(edit.rbtnReleaseJobTypeDevelop.isChecked());
        assertEquals("iOS", edit.tvJobChildType.getText().toString());
        assertEquals("1万以上", edit.tvJobPriceBudget.getText().toString());
        assertEquals(DESC, edit.tvJobDescription.getText().toString());

        edit.etJobName.setText("外卖App二期");
        ReleaseJobDescriptionActivity desc = description(edit);
        // The same two items that fill waited for after taking its photo.
        assertEquals(2, desc.projectDescriptionRecyclerView.getAdapter().getItemCount());
        Screens.screenshot(desc, "release_description");
        // Deletes the photo's row; the wait after finishDescription shows the deletion reaches the
        // server before the form is submitted again.
        click(desc.projectDescriptionRecyclerView.getChildAt(0).findViewById(R.id.iv_choose_item_delete));
        finishDescription(edit, desc);
        waitFor(() -> project(id).getJSONArray("filesArr").isEmpty());
        // The expiry is confirmed again as the picker opens, which gives today.
        pick(edit, edit.findViewById(R.id.rl_expiration_date), -1);
        click(edit.btnReleaseSubmit);
        waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
        // The success page gets the same id, and the list below still holds one project, so
        // republishing updates the project rather than creating a new one.
        assertEquals(id, Screens.next(edit).getIntent().getStringExtra("PROJECT_ID"));

        JSONObject project = project(id);
        assertEquals("外卖App二期", project.getString("projectName"));
        // Republishing sets the state back to "1".
        assertEquals("1", project.getString("projectState"));
        assertEquals(1, myProjects().size());
        assertTrue(events.get(events.size() - 2) instanceof PubEvent.RePublishEvent);
    }

    @Test
    public void submitNeedsALoginAndEachRequiredFieldInTurn() throws Exception {
        // Signed out, a submit goes to LoginActivity before any field is checked;
        // getNextStartedActivity consumes that queued intent.
        ReleaseActivity release = Screens.start(ReleaseActivity.class);
        click(release.btnReleaseSubmit);
        assertEquals(LoginActivity.class.getName(), shadowOf(release).getNextStartedActivity().getComponent().getClassName());
        signIn();

        // A sub type picked under the initial type is cleared when the type radio switches to
        // design, so the next submit complains about the sub type.
        pick(release, release.tvJobChildType, 0);
        click(release.rbtnReleaseJobTypeDesign);
        assertEquals("", release.tvJobChildType.getText().toString());
        assertToast(release, "请先选择子类型");
        // Design's row 1 is "图标设计". From here, each assertToast submits again and expects the next
        // missing field in order: name, description, budget, expiry.
        pick(release, release.tvJobChildType, 1);
        assertEquals("图标设计", release.tvJobChildType.getText().toString());
        assertToast(release, "项目名称不能为空");
        release.etJobName.setText("官网图标");
        assertToast(release, "项目描述不能为空");

        ReleaseJobDescriptionActivity desc = description(release);
        // Save cannot be clicked while the description is empty.
        assertFalse(desc.tvSaveJobDescription.isClickable());
        desc.etJobDescription.setText("图标十个");
        // The counter shows the typed length out of 5000; "图标十个" is four characters.
        assertEquals("4/5000", desc.tvCountSizeDescription.getText().toString());
        click(desc.tvSaveJobDescription);
        // Under 50 characters, save only toasts and the description screen stays open.
        assertEquals("项目描述不能少于50字", ShadowToast.getTextOfLatestToast());
        assertFalse(desc.isFinishing());
        desc.etJobDescription.setText(DESC);
        finishDescription(release, desc);

        assertToast(release, "价格预算不能为空");
        pick(release, release.tvJobPriceBudget, 0);
        assertToast(release, "截止日期不能为空");
        // None of the rejected submits created a project.
        assertTrue(myProjects().isEmpty());
    }

    @Test
    public void leavingAsksFirstOnlyWhenSomethingWasTyped() {
        ReleaseActivity empty = Screens.start(ReleaseActivity.class);
        // With nothing entered, back finishes at once.
        click(empty.findViewById(R.id.iv_back));
        assertTrue(empty.isFinishing());

        ReleaseActivity typed = Screens.start(ReleaseActivity.class);
        typed.etJobName.setText("官网");
        // Typing a name is enough for back to ask for confirmation instead of finishing.
        click(typed.findViewById(R.id.iv_back));
        assertFalse(typed.isFinishing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.contentTv);
        assertEquals("确认退出项目发布将会清除\n本次填写的数据！", message.getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        assertTrue(typed.isFinishing());

        ReleaseActivity picked = Screens.start(ReleaseActivity.class);
        // A picked budget alone also counts as entered data.
        pick(picked, picked.tvJobPriceBudget, 0);
        click(picked.findViewById(R.id.iv_back));
        assertFalse(picked.isFinishing());
    }

    /** Fills the form as a user does: 开发 / iOS, the name, a description with a photo, budget, expiry. */
    private void fill(ReleaseActivity release, String name) throws Exception {
        pick(release, release.tvJobChildType, 1);
        release.etJobName.setText(name);
        ReleaseJobDescriptionActivity desc = description(release);
        desc.etJobDescription.setText(DESC);
        // The first grid item opens a chooser; list item 0 starts the camera, and
        // Screens.answerCamera answers with an image.
        click(desc.projectDescriptionRecyclerView.getChildAt(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Screens.answerCamera(desc);
        shadowOf(desc).getNextStartedActivity(); // the camera, answered above
        // Adding the photo completes asynchronously; the adapter then holds two items.
        waitFor(() -> desc.projectDescriptionRecyclerView.getAdapter().getItemCount() == 2);
        finishDescription(release, desc);
        // Budget row 3, stored as "4" on the server.
        pick(release, release.tvJobPriceBudget, 3);
        // Row -1 confirms the date picker unchanged, at today's date.
        pick(release, release.findViewById(R.id.rl_expiration_date), -1);
    }

    /** Opens the description screen from the form. */
    private ReleaseJobDescriptionActivity description(ReleaseActivity release) throws Exception {
        // The tap starts the description screen for a result; the request is peeked, not consumed,
        // so Screens.next can still start it.
        click(release.tvJobDescription);
        descriptionRequest = shadowOf(release).peekNextStartedActivityForResult().intent;
        return (ReleaseJobDescriptionActivity) Screens.next(release);
    }

    /** Saves the description and hands its result back to the form, once the form's photos are compressed. */
    private void finishDescription(ReleaseActivity release, ReleaseJobDescriptionActivity desc) throws Exception {
        click(desc.tvSaveJobDescription);
        assertTrue(desc.isFinishing());
        // Robolectric does not carry results between activities by itself, so the description
        // screen's result code and intent are handed to the form as the answer to
        // descriptionRequest.
        shadowOf(release).receiveResult(descriptionRequest, shadowOf(desc).getResultCode(), shadowOf(desc).getResultIntent());
        // Files in Luban's disk cache mean photo compression has started; a missing directory,
        // where listFiles returns null, or an empty one skips the wait, as when no photo was
        // taken.
        File[] any = new File(app.getCacheDir(), "luban_disk_cache").listFiles();
        if (any != null && any.length > 0) {
            // Luban works one image after the other: once this one is back, the form's are too.
            boolean[] done = {false};
            // Compresses the first cached file once more, with a callback that sets the flag; the
            // one-element array lets the lambda write it.
            LubanUtil.lubanFile(app, any[0], (File[] files) -> done[0] = true);
            waitFor(() -> done[0]);
        }
    }

    /** Opens a picker from its field, turns its wheel to the row (-1: as it opens) and confirms. */
    private static void pick(Activity screen, View field, int row) {
        click(field);
        // The picker is drawn into the activity's decor view, so its wheel and confirm button are
        // looked up there.
        View decor = screen.getWindow().getDecorView();
        // A negative row leaves the wheel where it opened, for example today on the date picker.
        if (row >= 0) {
            ((WheelView) decor.findViewById(R.id.options1)).setCurrentItem(row);
        }
        click(decor.findViewById(R.id.finishTv));
    }

    private static void assertToast(ReleaseActivity release, String toast) {
        // Submits once and compares the newest toast; callers use it in sequence to walk through
        // the form's checks.
        click(release.btnReleaseSubmit);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static DialogFragment dialog(ReleaseActivity release) {
        // Null until the contact dialog has been added under the tag "release".
        return (DialogFragment) release.getSupportFragmentManager().findFragmentByTag("release");
    }

    private void signIn() throws Exception {
        // The server session must exist before user() reads the base info that is then cached
        // locally as the signed-in user.
        server.signIn("13900005001", "abc12345");
        ShareCacheHelper.saveUserInfo(app, JSON.parseObject(user().toJSONString(), UserInfoBean.class));
    }

    private JSONObject user() {
        return data("user/userAuth/getUserBaseInfo", "");
    }

    private JSONArray myProjects() {
        // The rows of the signed-in account's project list as queried with relationType=1.
        return data("project/projectInfo/myProjectList", "relationType=1").getJSONArray("list");
    }

    private JSONObject project(String id) {
        return data("project/projectInfo/detail", "projectNo=" + id);
    }

    /**
     * A failed request is rethrown unchecked, so these read helpers declare no exceptions and can
     * be called inside lambdas such as those given to waitFor.
     */
    private JSONObject data(String path, String form) {
        try {
            return server.post(path, form).getJSONObject("data");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
