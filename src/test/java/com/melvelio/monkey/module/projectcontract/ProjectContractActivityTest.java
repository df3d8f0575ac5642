/*
 * Robolectric tests of the hire contract screen, run against the server that ApiServerRule
 * provides. Before each test, the expert and then the publisher sign in, the publisher saves a
 * project, and the test registers on the default EventBus so that onStateChange keeps the latest
 * projectState the screen posts. The first test builds the offer through the offer screen's own UI
 * and then opens the contract as the expert to agree. The second test posts the offer directly,
 * checks the publisher's read-only view, and then has the expert reject.
 */
package com.melvelio.monkey.module.projectcontract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.module.imagepaper.ImagePagerActivity;
import com.melvelio.monkey.module.projectcooper.CooperationIntertionActivity;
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

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hire contract (ProjectContractActivity): the hired expert accepts or rejects the
 * publisher's offer, the publisher reads it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProjectContractActivityTest {
    /**
     * JUnit builds a fresh rule for each test, so sign-ins, the current user and saved projects do
     * not carry over between tests.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    private String expert;
    private String publisher;
    private String projectId;
    /**
     * Holds the last project state posted on the EventBus, or null if none has been posted yet.
     * JUnit creates a new instance per test, so this starts out null in each test.
     */
    private String state;

    /**
     * Each event overwrites the field, so the assertions only ever see the most recent state
     * change.
     */
    @Subscribe
    public void onStateChange(PubEvent.ProjectStateChangeEvent event) {
        state = event.projectState;
    }

    @Before
    public void publishAProject() throws Exception {
        expert = server.signIn("13900000002", "abc12345");
        // The publisher signs in after the expert, so the project save that follows is made while
        // the publisher's session is current.
        publisher = server.signIn("13900000001", "abc12345");
        // The description is "官网" repeated 30 times, which gives 60 characters. The new project's
        // id is read from data.id in the reply.
        projectId = server.post("project/projectInfo/save", "projectType=1&projectSubtype=11&projectBudget=3"
                + "&projectName=企业官网开发&projectDesc=" + "官网".repeat(30) + "&fileBatchNo=").getJSONObject("data").getString("id");
        // Registration happens only after the setup posts, so nothing from the setup can reach
        // state.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void expertReadsTheOfferWithItsPhotoAndAgrees() throws Exception {
        // Still running as the publisher, who is the one who sends the hire offer.
        Activity offer = Screens.start(CooperationIntertionActivity.class, new Intent(context, CooperationIntertionActivity.class)
                .putExtra("EXPERT_NAME", "张工").putExtra("PROJECT_ID", projectId).putExtra("PROJECT_NAME", "企业官网开发")
                .putExtra("PROJECT_BUDGET", "1-3万").putExtra("USER_ID", expert));
        ((EditText) offer.findViewById(R.id.et_project_price_cooperation)).setText("8000");
        // Tapping the cycle field opens a date picker. Confirming it without scrolling keeps
        // today's date, which the contract shows later.
        click(offer.findViewById(R.id.tv_project_cycle_cooperation));
        click(offer.getWindow().getDecorView().findViewById(R.id.finishTv));
        // The first cell of the photo grid opens a chooser dialog. Item 0 is picked, and
        // answerCamera supplies the photo result.
        click(((RecyclerView) offer.findViewById(R.id.cooperation_recycler_view)).getChildAt(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Screens.answerCamera(offer);
        click(offer.findViewById(R.id.tv_cooperation_agreement));
        click(offer.findViewById(R.id.btn_action_send_intention));
        // Sending is asynchronous. The screen finishes only once the server has stored the offer.
        waitFor(offer::isFinishing);

        // From here on, requests run as the expert, who is the one who answers the contract.
        server.use(expert);
        ProjectContractActivity contract = open("5");
        // The contract loads asynchronously. One row means the single photo attached above has
        // been bound.
        waitFor(() -> contract.suppleContractRecyclerView.getChildCount() == 1);
        assertEquals("处理合同", contract.tvTitle.getText().toString());
        assertEquals("企业官网开发", contract.tvExpertNameEmployContract.getText().toString());
        assertEquals("8000元", contract.tvProjectPriceEmployContract.getText().toString());
        // The picker was confirmed unchanged, so the delivery date is today's, shown in dotted
        // form.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()), contract.tvDeliveryDateEmployContract.getText().toString());
        // With state "5" and the expert as viewer, the footer holding the agree and reject buttons
        // is visible.
        assertEquals(View.VISIBLE, contract.llContractFooter.getVisibility());
        ImageView photo = contract.suppleContractRecyclerView.getChildAt(0).findViewById(R.id.iv_project_contract_file);
        // The photo is loaded asynchronously after the row is bound, so the test waits for a
        // drawable before taking the screenshot.
        waitFor(() -> photo.getDrawable() != null);
        Screens.screenshot(contract, "project_contract");

        click(contract.suppleContractRecyclerView.getChildAt(0));
        // Tapping the photo starts the image pager with the photo's server URL, which contains
        // /files/.
        Intent pager = shadowOf(contract).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        assertTrue(pager.getStringArrayListExtra("image_urls").get(0).contains("/files/"));

        // Agreeing makes the screen post state "6" and then close.
        click(contract.agreeBtn);
        waitFor(contract::isFinishing);
        assertEquals("6", state);
    }

    @Test
    public void publisherOnlyReadsTheContractAndTheExpertMayReject() throws Exception {
        // Posted directly while the publisher is still current, skipping the offer screen. The
        // date 2030-01-31 comes back as 2030.01.31.
        server.post("project/projectComfirm/save", "comfirmPrice=5000&deliverTime=2030-01-31&userId=" + expert
                + "&projectId=" + projectId + "&fileBatchNo=");
        ProjectContractActivity mine = open("5");
        // Waits until the price text is non-empty, which means the detail has arrived.
        waitFor(() -> mine.tvProjectPriceEmployContract.getText().length() > 0);
        assertEquals("雇佣合同", mine.tvTitle.getText().toString());
        assertEquals("雇佣专家", mine.tvLabelNameContract.getText().toString());
        assertEquals("张工", mine.tvExpertNameEmployContract.getText().toString());
        assertEquals("2030.01.31", mine.tvDeliveryDateEmployContract.getText().toString());
        // The publisher only reads the contract: the footer with the answer buttons is hidden.
        assertEquals(View.GONE, mine.llContractFooter.getVisibility());
        assertEquals(View.GONE, mine.tvLabelProjectContract.getVisibility());

        server.use(expert);
        // In state "6" the footer stays hidden even for the expert, so the answer buttons depend
        // on state "5" as well as on the viewer.
        assertEquals(View.GONE, open("6").llContractFooter.getVisibility());
        ProjectContractActivity contract = open("5");
        // Rejecting posts state "7" and closes the screen.
        click(contract.rejectBtn);
        waitFor(contract::isFinishing);
        assertEquals("7", state);
    }

    /**
     * Only the state extra varies between calls. PUBLISHER_ID is always the publisher, whoever is
     * current on the server.
     */
    private ProjectContractActivity open(String projectState) {
        return Screens.start(ProjectContractActivity.class, new Intent(context, ProjectContractActivity.class)
                .putExtra("PROJECT_ID", projectId).putExtra("PUBLISHER_ID", publisher)
                .putExtra("PROJECT_STATE", projectState).putExtra("EXPERT_NAME", "张工"));
    }
}
