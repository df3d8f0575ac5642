/*
 * Before each test a publisher signs in and saves a project through the server. The project id
 * goes into the PROJECT_ID extra of ProjectAppeaActivity, and the test registers on EventBus to
 * catch AppealCommit. The first test writes a reason, attaches a camera photo through the chooser
 * dialog, and captures the records intent from the title's right action. It then submits, and
 * afterwards starts AppealRecordActivity with the captured intent to find one pending record with
 * its picture. The second test shows that an empty reason is refused with a toast and that nothing
 * reaches the server's complaint list.
 */
package com.melvelio.monkey.module.projectappeal;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The publisher's appeal of a refund decision (ProjectAppeaActivity) and its records
 * (AppealRecordActivity), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProjectAppeaActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set in publishAProject from the id in the save response.
     */
    private String projectId;
    /**
     * Stays null unless an AppealCommit is posted while this test is registered.
     */
    private PubEvent.AppealCommit committed;

    @Subscribe
    public void onCommit(PubEvent.AppealCommit event) {
        committed = event;
    }

    @Before
    public void publishAProject() throws Exception {
        server.signIn("13900000001", "abc12345");
        // The description is the two-character word repeated 30 times, 60 characters in all.
        projectId = server.post("project/projectInfo/save", "projectType=1&projectSubtype=11&projectBudget=3"
                + "&projectName=企业官网开发&projectDesc=" + "官网".repeat(30) + "&fileBatchNo=").getJSONObject("data").getString("id");
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // Unregistering after each test keeps this instance off the shared default bus for the
        // tests that follow.
        EventBus.getDefault().unregister(this);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void publisherAppealsWithAPhotoAndTheRecordsShowIt() throws Exception {
        ProjectAppeaActivity appeal = open();
        appeal.descEdit.setText("专家未按期交付却拒绝退款");
        // The counter shows the reason's length against a limit of 200: the reason typed above has
        // 12 characters, which gives 12/200.
        assertEquals("12/200字", appeal.countTv.getText().toString());
        // The first cell of the picture grid opens a chooser dialog; item position 1 is the option
        // that the next line answers as a camera capture.
        click(appeal.recyclerView.getChildAt(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Screens.answerCamera(appeal);
        // imgBatchNo is a private field that is set once the photo upload returns, so it is read
        // by reflection.
        waitFor(() -> ReflectionHelpers.getField(appeal, "imgBatchNo") != null);
        Screens.screenshot(appeal, "project_appeal");
        click(appeal.findViewById(R.id.tv_right));
        // The records intent is kept but only started after the appeal is submitted, so the list
        // includes the new appeal.
        Intent records = shadowOf(appeal).getNextStartedActivity();

        click(appeal.findViewById(R.id.commitBtn));
        waitFor(appeal::isFinishing);
        assertEquals("申诉成功", ShadowToast.getTextOfLatestToast());
        // Submitting also posts AppealCommit on the bus.
        assertNotNull(committed);

        // Starting the captured intent means the records screen gets the very extras the appeal
        // screen gave it.
        AppealRecordActivity list = Screens.start(AppealRecordActivity.class, records);
        waitFor(() -> !list.refreshLayout.isRefreshing());
        assertEquals(1, ((AppealRecordAdapter) list.recyclerView.getAdapter()).getData().size());
        View row = list.recyclerView.getChildAt(0);
        assertEquals("待处理", ((TextView) row.findViewById(R.id.statusTv)).getText().toString());
        assertEquals("专家未按期交付却拒绝退款", ((TextView) row.findViewById(R.id.contentTv)).getText().toString());
        RecyclerView pictures = row.findViewById(R.id.recyclerView);
        assertEquals(1, pictures.getAdapter().getItemCount());
        // Pictures load asynchronously, so the wait holds until the image view has a drawable.
        waitFor(() -> ((ImageView) pictures.getChildAt(0).findViewById(R.id.imageIv)).getDrawable() != null);
        Screens.screenshot(list, "appeal_record");
    }

    @Test
    public void appealNeedsAReason() throws Exception {
        ProjectAppeaActivity appeal = open();
        click(appeal.findViewById(R.id.commitBtn));
        assertEquals("申诉说明不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(appeal.isFinishing());
        // An empty complaint list for the project shows that the refused appeal was never sent.
        assertTrue(server.post("project/projectComplainInfo/getList", "projectId=" + projectId)
                .getJSONObject("data").getJSONArray("list").isEmpty());
    }

    private ProjectAppeaActivity open() {
        return Screens.start(ProjectAppeaActivity.class, new Intent(context, ProjectAppeaActivity.class).putExtra("PROJECT_ID", projectId));
    }
}
