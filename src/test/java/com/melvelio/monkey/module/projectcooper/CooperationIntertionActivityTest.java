/*
 * Robolectric tests of the screen where the publisher sends a hire offer to an applicant, with a
 * price, a delivery date and contract photos. The first test runs the whole flow through the UI
 * and then reads the saved confirmation back from the server. The second test walks the checks
 * that block sending, in the order they fire, along with the price field's input filter. It ends
 * by confirming that nothing was saved.
 */
package com.melvelio.monkey.module.projectcooper;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.melvelio.monkey.R;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The publisher's hire offer to an applicant (CooperationIntertionActivity) against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CooperationIntertionActivityTest {
    /**
     * A new rule per test keeps users, projects and offers from leaking between the two tests.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void publisherSendsAnOfferWithPriceDateAndContractPhoto() throws Exception {
        String expert = server.signIn("13900000002", "abc12345");
        String publisher = server.signIn("13900000001", "abc12345");
        // The publisher signed in last, so this save runs as the publisher. The new id is taken
        // from data.id.
        String projectId = server.post("project/projectInfo/save", "projectType=1&projectSubtype=11&projectBudget=3"
                + "&projectName=企业官网开发&projectDesc=" + "官网".repeat(30) + "&fileBatchNo=").getJSONObject("data").getString("id");
        server.use(expert);
        // The expert applies with an offer of 8000, and then the session switches back so the
        // offer is sent as the publisher.
        server.post("project/projectApply/save", "projectId=" + projectId + "&applyDesc=做过多个官网&projectOffer=8000");
        server.use(publisher);

        CooperationIntertionActivity offer = open(projectId, expert);
        // The hint is the "预算" prefix followed by the PROJECT_BUDGET extra, "1-3万".
        assertEquals("预算1-3万", offer.etProjectPriceCooperation.getHint().toString());
        offer.etProjectPriceCooperation.setText("8000");
        // Confirming the picker without scrolling sets today's date, which the saved deliverTime
        // is checked against.
        click(offer.tvProjectCycleCooperation);
        click(offer.getWindow().getDecorView().findViewById(R.id.finishTv));
        // The first grid cell opens a chooser dialog. Item 0 is picked and answerCamera returns a
        // photo.
        click(offer.cooperationRecyclerView.getChildAt(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Screens.answerCamera(offer);
        // The grid reports two items, yet only one file is saved below, so one of the items is not
        // a photo.
        assertEquals(2, offer.cooperationRecyclerView.getAdapter().getItemCount());
        click(offer.tvCooperationAgreement);
        Screens.screenshot(offer, "cooperation_intention");

        click(offer.findViewById(R.id.btn_action_send_intention));
        // The screen closes only after the server accepts the offer.
        waitFor(offer::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // Reads the stored confirmation straight from the server to check what the screen actually
        // posted.
        JSONObject contract = server.post("project/projectComfirm/detail", "projectId=" + projectId).getJSONObject("data");
        assertEquals("8000", contract.getString("comfirmPrice"));
        assertEquals(expert, contract.getString("userId"));
        // Only the date prefix is compared, because the server may store more than the day.
        assertTrue(contract.getString("deliverTime").startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertEquals(1, contract.getJSONArray("filesArr").size());
    }

    @Test
    public void offerNeedsTheAgreementAPriceAboveZeroAndADate() throws Exception {
        server.signIn("13900000001", "abc12345");
        // Project "1" and user "2" are never posted to, because every send attempt here fails a
        // check first.
        CooperationIntertionActivity offer = open("1", "2");
        click(offer.findViewById(R.id.btn_action_send_intention));
        // The first check is the agreement tick. Without it, the toast ends with the contract's
        // name.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("三方服务合同"));

        click(offer.tvCooperationAgreement);
        click(offer.findViewById(R.id.btn_action_send_intention));
        // With the agreement ticked, an empty price is the next thing rejected.
        assertEquals("报价不能为空", ShadowToast.getTextOfLatestToast());

        offer.etProjectPriceCooperation.setText("0");
        // Appending "5.678" to "0" leaves "5.67": the filter drops the leading zero and keeps two
        // decimal places.
        offer.etProjectPriceCooperation.append("5.678");
        assertEquals("5.67", offer.etProjectPriceCooperation.getText().toString());
        // Eight digits come out as seven, so the integer part is capped at seven digits.
        offer.etProjectPriceCooperation.setText("12345678");
        assertEquals("1234567", offer.etProjectPriceCooperation.getText().toString());
        click(offer.findViewById(R.id.btn_action_send_intention));
        // With a valid price, the missing delivery date is the last check, and the screen stays
        // open.
        assertEquals("交付日期不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(offer.isFinishing());
        // The server holds no confirmation for project 1, so none of the attempts reached it.
        assertNull(server.post("project/projectComfirm/detail", "projectId=1").getJSONObject("data"));
    }

    /**
     * Builds the intent the way the applicant list would, with a fixed name, project name and
     * budget label.
     */
    private CooperationIntertionActivity open(String projectId, String expert) {
        return Screens.start(CooperationIntertionActivity.class, new Intent(context, CooperationIntertionActivity.class)
                .putExtra("EXPERT_NAME", "张工").putExtra("PROJECT_ID", projectId).putExtra("PROJECT_NAME", "企业官网开发")
                .putExtra("PROJECT_BUDGET", "1-3万").putExtra("USER_ID", expert));
    }
}
