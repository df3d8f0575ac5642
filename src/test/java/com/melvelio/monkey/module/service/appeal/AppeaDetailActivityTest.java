/*
 * Drives the appeal screens through Robolectric against the ApiServerRule backend. One test files
 * a service-order appeal with a camera photo, then reopens AppeaDetailActivity before and after
 * ApiServer.judge sets a ruling. The other files a project refund complaint through the API and
 * checks how the detail screen renders for different type extras. Each test registers itself on
 * the default EventBus only after its own setup posts, so the two handlers capture just the events
 * the screens raise. open() starts the detail screen and blocks until its state text has loaded.
 */
package com.melvelio.monkey.module.service.appeal;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.melvelio.monkey.R;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.module.projectappeal.ProjectAppeaActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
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

import stub.apiserver.ApiServer;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Appeals of refund decisions: a buyer's appeal on a service order (ServiceAppeaActivity), the
 * appeal's detail and the platform's ruling (AppeaDetailActivity), for orders and projects.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppeaDetailActivityTest {
    /**
     * The screens and server.post reach the same backend, so data set up with post shows on the
     * screens started afterwards.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by onOrders; stays null until a screen posts UpdateOrderList after this test registered.
     */
    private PubEvent.UpdateOrderList ordersChanged;
    /**
     * Last projectState carried by a ProjectStateChangeEvent; checked after the project ruling is
     * accepted.
     */
    private String state;

    @Subscribe
    public void onOrders(PubEvent.UpdateOrderList event) {
        ordersChanged = event;
    }

    @Subscribe
    public void onStateChange(PubEvent.ProjectStateChangeEvent event) {
        state = event.projectState;
    }

    /**
     * Needed because the default EventBus outlives a test and would otherwise keep delivering
     * events to an old test instance.
     */
    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void buyerAppealsAServiceRefundWithAPhotoAndAcceptsTheRuling() throws Exception {
        server.signIn("13900000003", "abc12345");
        // Creates the order directly through the API as the signed-in buyer; only its id is kept
        // for the appeal and detail screens.
        String orderId = server.post("store/productOrderInfo/addProductOrder", "productId=7&price=500&deliveryDays=3"
                + "&linkMobile=13900000003&linkWeixin=&requirements=做一个logo").getJSONObject("data").getString("id");
        // Registered only after the order exists, so ordersChanged can only come from the appeal
        // screen's submit.
        EventBus.getDefault().register(this);

        ServiceAppeaActivity appeal = Screens.start(ServiceAppeaActivity.class,
                new Intent(context, ServiceAppeaActivity.class).putExtra("productOrderId", orderId));
        appeal.descEdit.setText("卖家未交付却拒绝退款");
        // Tapping the first image slot opens a chooser dialog; item position 1 is picked, and
        // answerCamera then hands a photo back to the activity.
        click(appeal.recyclerView.getChildAt(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Screens.answerCamera(appeal);
        // The photo upload is asynchronous; the private imgBatchNo field becomes non-null when it
        // completes, and the commit click waits for that.
        waitFor(() -> ReflectionHelpers.getField(appeal, "imgBatchNo") != null);
        click(appeal.findViewById(R.id.commitBtn));
        waitFor(appeal::isFinishing);
        assertEquals("申诉成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(ordersChanged);

        // Opened before any ruling, so the state reads 待处理 and the single uploaded photo is
        // listed.
        AppeaDetailActivity detail = open(orderId, 1);
        assertEquals("待处理", detail.stateTv.getText().toString());
        assertEquals(1, detail.picRV.getAdapter().getItemCount());

        // Sets a ruling on the order in the backend; the screen already open keeps its old data,
        // so a fresh one is opened.
        ApiServer.judge(orderId, 4, "申诉驳回", "卖家已按约定交付");
        // Cleared so the assertion below proves that the agree button, not the earlier submit,
        // posted the list refresh.
        ordersChanged = null;
        AppeaDetailActivity ruled = open(orderId, 1);
        assertEquals("卖家已按约定交付", ruled.handleResultTv.getText().toString());
        // Once a ruling exists, the bottom bar with the agree button is shown.
        assertEquals(View.VISIBLE, ruled.bottomLayout.getVisibility());
        click(ruled.findViewById(R.id.agreeBtn));
        waitFor(ruled::isFinishing);
        assertNotNull(ordersChanged);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void projectRulingCanBeAcceptedOrAppealedAgainAndShowsAloneAsResult() throws Exception {
        server.signIn("13900000001", "abc12345");
        String projectId = server.post("project/projectInfo/save", "projectType=1&projectSubtype=11&projectBudget=3"
                + "&projectName=企业官网开发&projectDesc=" + "官网".repeat(30) + "&fileBatchNo=").getJSONObject("data").getString("id");
        // The complaint is filed through the API rather than through ProjectAppeaActivity, so this
        // test covers only the detail screen.
        server.post("project/projectComplainInfo/refundComplain", "content=专家未按期交付却拒绝退款&projectId=" + projectId);
        ApiServer.judge(projectId, 4, "申诉驳回", "专家已交付主要功能");
        EventBus.getDefault().register(this);

        // With type 2 the same activity shows only the result: the title changes and the detail
        // and action sections are hidden.
        AppeaDetailActivity result = open(projectId, 2);
        assertEquals("处理结果", result.tvTitle.getText().toString());
        assertEquals(View.GONE, result.detailLayout.getVisibility());
        assertEquals(View.GONE, result.bottomLayout.getVisibility());

        AppeaDetailActivity detail = open(projectId, 0);
        // The expected text keeps its trailing space, because the assertion is an exact match on
        // the screen text.
        assertEquals("您发起的申诉由于部分原因已被驳回 ", detail.descTv.getText().toString());
        assertEquals(View.GONE, detail.fileLayout.getVisibility());
        Screens.screenshot(detail, "appeal_detail");
        // The appeal-again button starts ProjectAppeaActivity with the project id under
        // PROJECT_ID; getNextStartedActivity consumes that recorded intent.
        click(detail.findViewById(R.id.appealBtn));
        Intent again = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProjectAppeaActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(projectId, again.getStringExtra("PROJECT_ID"));

        click(detail.findViewById(R.id.agreeBtn));
        waitFor(detail::isFinishing);
        // Accepting the project ruling posts a ProjectStateChangeEvent, and this test expects it
        // to carry "22".
        assertEquals("22", state);
    }

    /**
     * Starts AppeaDetailActivity with the bizId and type extras and waits until stateTv has text,
     * which the tests use as the sign that the detail has loaded; assertions made earlier would
     * read empty views.
     */
    private AppeaDetailActivity open(String bizId, int type) throws InterruptedException {
        AppeaDetailActivity detail = Screens.start(AppeaDetailActivity.class,
                new Intent(context, AppeaDetailActivity.class).putExtra("bizId", bizId).putExtra("type", type));
        waitFor(() -> detail.stateTv.getText().length() > 0);
        return detail;
    }
}
