/*
 * Before each test the publisher saves a project and then the expert signs in, staying the current
 * user. Both ids are kept so server.use can switch between them. open(projectState) starts
 * ProjectCommitCheckActivity with the project id, the given state string and the publisher id, and
 * the state decides the screen's behaviour. With "8" the first delivery is sent, with "10" a
 * pending delivery is reported in a dialog and nothing is sent, and with "14" the rejection reason
 * is loaded and the expert submits again. State changes are read from ProjectStateChangeEvent on
 * the bus.
 */
package com.melvelio.monkey.module.projectcommitcheck;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melvelio.monkey.R;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.module.projectcontract.ProjectContractActivity;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hired expert's delivery for acceptance (ProjectCommitCheckActivity), first and again after
 * a rejection, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProjectCommitCheckActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept both for server.use and for the PUBLISHER_ID extra that the contract link must pass on.
     */
    private String publisher;
    private String expert;
    private String projectId;
    /**
     * The last projectState posted on the bus; a successful first delivery moves it to "10".
     */
    private String state;

    @Subscribe
    public void onStateChange(PubEvent.ProjectStateChangeEvent event) {
        state = event.projectState;
    }

    @Before
    public void publishAProject() throws Exception {
        publisher = server.signIn("13900000001", "abc12345");
        projectId = server.post("project/projectInfo/save", "projectType=1&projectSubtype=11&projectBudget=3"
                + "&projectName=企业官网开发&projectDesc=" + "官网".repeat(30) + "&fileBatchNo=").getJSONObject("data").getString("id");
        // The expert signs in last, so the expert's session is the current one when each test
        // starts.
        expert = server.signIn("13900000002", "abc12345");
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void expertSubmitsTheDelivery() throws Exception {
        ProjectCommitCheckActivity commit = open("8");
        commit.typeEdit.setText("邮件发送源码");
        commit.descEdit.setText("官网首页、产品页和后台已完成");
        Screens.screenshot(commit, "project_commit_check");

        click(commit.commitBtn);
        waitFor(commit::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("10", state);
        // The detail call reads back the stored delivery to confirm that both fields were sent.
        JSONObject record = server.post("project/projectAcceptanceInfo/detail", "projectId=" + projectId).getJSONObject("data");
        assertEquals("邮件发送源码", record.getString("submitWay"));
        assertEquals("官网首页、产品页和后台已完成", record.getString("otherDescription"));
    }

    @Test
    public void deliveryNeedsADescriptionAndIsNotSentTwice() throws Exception {
        ProjectCommitCheckActivity commit = open("8");
        // An empty description is refused with a toast before anything is sent.
        click(commit.commitBtn);
        assertEquals("验收说明不能为空", ShadowToast.getTextOfLatestToast());

        // Opening with state "10" is treated as a delivery already waiting for the publisher, so
        // even a filled description only brings up the dialog.
        ProjectCommitCheckActivity pending = open("10");
        pending.descEdit.setText("再次提交");
        click(pending.commitBtn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("你已提交过验收，等待项目方处理！", ((TextView) dialog.findViewById(R.id.tv_message_dialog)).getText().toString());
        assertFalse(pending.isFinishing());
        // Null data means neither attempt stored a delivery for the project.
        assertNull(server.post("project/projectAcceptanceInfo/detail", "projectId=" + projectId).getJSONObject("data"));
    }

    @Test
    public void afterARejectionTheExpertSeesTheReasonAndSubmitsAgain() throws Exception {
        // The first delivery is made directly through the server as the expert, and its id is kept
        // for the rejection.
        String first = server.post("project/projectAcceptanceInfo/submit", "projectId=" + projectId
                + "&submitWay=邮件发送源码&otherDescription=第一版").getJSONObject("data").getString("id");
        server.use(publisher);
        // Switched to the publisher, state=2 rejects the delivery with a reason, and the expert's
        // session is then made current again.
        server.post("project/projectAcceptanceInfo/validateAcceptance", "acceptanceId=" + first + "&rejectReason=后台缺少订单管理&state=2");
        server.use(expert);

        ProjectCommitCheckActivity again = open("14");
        // The reason loads asynchronously; the fail layout appears once it has arrived and is
        // shown with its prefix.
        waitFor(() -> again.failLayout.getVisibility() == View.VISIBLE);
        assertEquals("原因：后台缺少订单管理", again.resultTv.getText().toString());
        assertEquals("验收反馈", again.tvTitle.getText().toString());
        click(again.ivRight);
        // The menu is a private field, read by reflection once the right icon has shown it.
        PopupWindow menu = ReflectionHelpers.getField(again, "popupMenu");
        assertTrue(menu.isShowing());
        click(menu.getContentView().findViewById(R.id.tv_look_contract));
        Intent contract = shadowOf(again).getNextStartedActivity();
        assertEquals(ProjectContractActivity.class.getName(), contract.getComponent().getClassName());
        // The contract link passes on the publisher id the screen was started with.
        assertEquals(publisher, contract.getStringExtra("PUBLISHER_ID"));

        again.descEdit.setText("补上了订单管理");
        click(again.commitBtn);
        waitFor(again::isFinishing);
        // The detail call now returns the second delivery's description, so the resubmission is
        // what the publisher sees.
        assertEquals("补上了订单管理", server.post("project/projectAcceptanceInfo/detail", "projectId=" + projectId)
                .getJSONObject("data").getString("otherDescription"));
    }

    private ProjectCommitCheckActivity open(String projectState) {
        return Screens.start(ProjectCommitCheckActivity.class, new Intent(context, ProjectCommitCheckActivity.class)
                .putExtra("PROJECT_ID", projectId).putExtra("PROJECT_STATE", projectState).putExtra("PUBLISHER_ID", publisher));
    }
}
