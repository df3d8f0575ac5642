/*
 * Before each test the publisher saves a project and the expert submits a delivery with a way and
 * a description. server.use then switches back to the publisher, so the screens act as the
 * publisher. open() starts ProjectCheckActivity with the project id and waits until the delivery's
 * description has loaded. The tests accept the delivery or reject it, read the new project state
 * from ProjectStateChangeEvent, and then check the single record in CheckRecordActivity.
 */
package com.melvelio.monkey.module.projectcheck;

import android.content.Context;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The publisher's review of a delivery (ProjectCheckActivity) and the acceptance records
 * (CheckRecordActivity), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProjectCheckActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    private String projectId;
    /**
     * The last projectState posted on the bus: "11" after an acceptance and "14" after a
     * rejection, as the tests expect.
     */
    private String state;

    @Subscribe
    public void onStateChange(PubEvent.ProjectStateChangeEvent event) {
        state = event.projectState;
    }

    @Before
    public void expertSubmitsADelivery() throws Exception {
        String publisher = server.signIn("13900000001", "abc12345");
        projectId = server.post("project/projectInfo/save", "projectType=1&projectSubtype=11&projectBudget=3"
                + "&projectName=企业官网开发&projectDesc=" + "官网".repeat(30) + "&fileBatchNo=").getJSONObject("data").getString("id");
        server.signIn("13900000002", "abc12345");
        // The expert submits a way and a description but no file, which is why the screen below
        // hides the second type and the file info.
        server.post("project/projectAcceptanceInfo/submit", "projectId=" + projectId + "&submitWay=邮件发送源码"
                + "&otherDescription=官网首页、产品页和后台已完成");
        // Makes the publisher's session current again, using the id that signIn returned.
        server.use(publisher);
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void publisherAcceptsTheDeliveryAndTheRecordsShowIt() throws Exception {
        ProjectCheckActivity check = open();
        // The submitted way is shown in the first type field.
        assertEquals("邮件发送源码", check.typeTv1.getText().toString());
        assertEquals(View.GONE, check.typeTv2.getVisibility());
        assertEquals(View.GONE, check.fileInfoRl.getVisibility());
        Screens.screenshot(check, "project_check");
        // The right action of the title starts the records screen, whose intent is captured here
        // and started only after the decision.
        click(check.tvRight);
        Intent records = shadowOf(check).getNextStartedActivity();

        // No radio button is tapped, so the commit goes through as an acceptance.
        click(check.findViewById(R.id.commitBtn));
        waitFor(check::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("11", state);

        CheckRecordActivity list = Screens.start(CheckRecordActivity.class, records);
        waitFor(() -> !list.refreshLayout.isRefreshing());
        assertEquals(1, ((CheckRecordAdapter) list.recyclerView.getAdapter()).getData().size());
        View row = list.recyclerView.getChildAt(0);
        assertEquals("验收通过", ((TextView) row.findViewById(R.id.statusTv)).getText().toString());
        assertEquals("官网首页、产品页和后台已完成", ((TextView) row.findViewById(R.id.descTv)).getText().toString());
        // The result line is hidden for an accepted record; the rejection test below finds the
        // reason in it.
        assertEquals(View.GONE, row.findViewById(R.id.resultTv).getVisibility());
        Screens.screenshot(list, "check_record");
    }

    @Test
    public void rejectionNeedsAReasonThatTheRecordsThenShow() throws Exception {
        ProjectCheckActivity check = open();
        // Choosing rejection makes a reason required; with the field empty the commit only shows a
        // toast and the screen stays open.
        click(check.rejectRBtn);
        click(check.findViewById(R.id.commitBtn));
        assertEquals("拒收原因不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(check.isFinishing());

        check.resultEdit.setText("后台缺少订单管理");
        click(check.findViewById(R.id.commitBtn));
        waitFor(check::isFinishing);
        assertEquals("14", state);

        // A hand-built intent with the same PROJECT_ID extra works as well as the captured one.
        CheckRecordActivity list = Screens.start(CheckRecordActivity.class,
                new Intent(context, CheckRecordActivity.class).putExtra("PROJECT_ID", projectId));
        waitFor(() -> !list.refreshLayout.isRefreshing());
        assertEquals(1, ((CheckRecordAdapter) list.recyclerView.getAdapter()).getData().size());
        View row = list.recyclerView.getChildAt(0);
        assertEquals("验收不通过", ((TextView) row.findViewById(R.id.statusTv)).getText().toString());
        assertEquals("后台缺少订单管理", ((TextView) row.findViewById(R.id.resultTv)).getText().toString());
    }

    /**
     * The wait for a non-empty description makes sure the delivery details have loaded before any
     * field is checked or a button is tapped.
     */
    private ProjectCheckActivity open() throws InterruptedException {
        ProjectCheckActivity check = Screens.start(ProjectCheckActivity.class,
                new Intent(context, ProjectCheckActivity.class).putExtra("PROJECT_ID", projectId));
        waitFor(() -> check.descTv.getText().length() > 0);
        return check;
    }
}
