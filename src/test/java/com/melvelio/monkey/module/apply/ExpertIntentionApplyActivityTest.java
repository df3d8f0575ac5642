/*
 * Drives the expert apply screen from start to finish. One account publishes a project and the
 * server audit sets its projectState to "2". A second account then enters an offer, a reason and
 * contract consent, and submits. The test checks the toast, the EventBus events this class
 * receives and the server's project list. A second test walks the checks in order: offer, then
 * description, then contract, each of which blocks submission with its own toast. It also probes
 * the price field's input limits. The class subscribes itself only in the first test, after both
 * sign-ins.
 */
package com.melvelio.monkey.module.apply;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melvelio.monkey.R;
import com.melvelio.monkey.even.PubEvent;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.apiserver.ApiServer;

import static com.melvelio.monkey.module.tabproject.projectlist.ProjectListActivityTest.publish;
import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * An expert's application to a project (ExpertIntentionApplyActivity): offer, reason and the
 * contract consent, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExpertIntentionApplyActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();
    /**
     * Each received event is stored as a string in arrival order, so the whole sequence can be
     * checked with one assertEquals.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void on(PubEvent.CooperationProjectEvent event) {
        // Stored as "projectId:isApply", for example "42:true" for an application to project 42.
        events.add(event.projectId + ":" + event.isApply);
    }

    @Subscribe
    public void on(PubEvent.ProjectStateChangeEvent event) {
        // Only the new state is kept; the first test expects "4" after applying.
        events.add(event.projectState);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anExpertOffersAPriceAndAppliesToAnOpenProject() throws Exception {
        // A project must exist before anyone can apply, so the first account publishes one.
        server.signIn("13900005101", "abc12345");
        String id = publish(server, "外卖App开发", "1", "1", "3");
        ApiServer.audit("project/projectInfo", id, "projectState", "2");
        // The second account applies, so the applicant is not the publisher.
        server.signIn("13900005102", "abc12345");
        // Registering only now keeps anything posted while publishing out of events.
        EventBus.getDefault().register(this);

        ExpertIntentionApplyActivity apply = open(id);
        // The hint is built from the PROJECT_BUDGET extra that open passes, "5千-1万".
        assertEquals("该项目预算为5千-1万", apply.etIntentionPriceApply.getHint().toString());
        apply.etIntentionPriceApply.setText("8000");
        apply.etIntentionDescApply.setText("做过三个外卖App，两个月内交付");
        // The counter counts the description's characters: this 16-character text gives "16/100字".
        assertEquals("16/100字", apply.tvTextCount.getText().toString());
        click(apply.tvContractServiceApply);
        assertTrue(apply.tvContractServiceApply.isChecked());
        Screens.screenshot(apply, "expert_intention_apply");
        click(apply.findViewById(R.id.btn_confirm_apply));
        // Submission completes asynchronously, so this polls until the screen finishes itself.
        waitFor(apply::isFinishing);

        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // Exactly two events, in this order: the cooperation event with isApply true, then the
        // state change to "4".
        assertEquals(Arrays.asList(id + ":true", "4"), events);
        // The first entry of the signed-in expert's list for relationType=2 is the project just
        // applied to.
        JSONObject applied = server.post("project/projectInfo/myProjectList", "relationType=2").getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals("外卖App开发", applied.getString("projectName"));
        assertEquals("8000", applied.getString("projectOffer"));
    }

    @Test
    public void theOfferTheReasonAndTheContractAreNeeded() throws Exception {
        server.signIn("13900005102", "abc12345");
        // Nothing is published here; the final check confirms no application for id "1" reached
        // the server.
        ExpertIntentionApplyActivity apply = open("1");
        View confirm = apply.findViewById(R.id.btn_confirm_apply);
        click(confirm);
        assertEquals("报价不能为空", ShadowToast.getTextOfLatestToast());

        apply.etIntentionPriceApply.setText("0");
        // The field drops the leading zero and keeps two decimals: "0" followed by "5.678" leaves
        // "5.67".
        apply.etIntentionPriceApply.append("5.678");
        assertEquals("5.67", apply.etIntentionPriceApply.getText().toString());
        apply.etIntentionPriceApply.setText("12345678");
        // The integer part is capped at seven digits, so "12345678" becomes "1234567".
        assertEquals("1234567", apply.etIntentionPriceApply.getText().toString());
        apply.etIntentionPriceApply.setText("1234567.5");
        apply.etIntentionPriceApply.getText().insert(0, "9");
        // The cap also holds for edits at the front: inserting "9" before "1234567.5" yields
        // "9123456.5".
        assertEquals("9123456.5", apply.etIntentionPriceApply.getText().toString());
        click(confirm);
        // With a valid offer in place, the next check is the description.
        assertEquals("申请说明不能为空", ShadowToast.getTextOfLatestToast());

        apply.etIntentionDescApply.setText("做过类似项目");
        click(confirm);
        // Contract consent is checked last, after both text fields pass.
        assertEquals("请阅读并同意签署《示例平台三方服务合同》", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());
        assertTrue(server.post("project/projectRelation/getApplyList", "projectId=1").getJSONObject("data").getJSONArray("list").isEmpty());
    }

    /** The apply screen as the project detail opens it. */
    private static ExpertIntentionApplyActivity open(String id) {
        // The extras match what the project detail sends. PROJECT_BUDGET drives the price hint.
        return Screens.start(ExpertIntentionApplyActivity.class, new Intent(RuntimeEnvironment.getApplication(), ExpertIntentionApplyActivity.class)
                .putExtra("PROJECT_ID", id).putExtra("PROJECT_PUBLISHER", "外卖App开发").putExtra("PROJECT_BUDGET", "5千-1万"));
    }
}
