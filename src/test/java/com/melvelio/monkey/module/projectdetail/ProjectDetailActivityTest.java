/*
 * Robolectric tests of the project detail screen, covering its action bar and popup menu for each
 * project state and viewer role, its state actions, and the handlers behind its H5 page. Each test
 * signs in an expert and then a publisher, both with nicknames, and publishes a project as the
 * publisher. The test registers on EventBus so that posted states and apply-list events pile up in
 * order in events. The helpers set server-side state directly through ApiServer, switch the
 * current user with as(), which also refreshes the cached profile the screen checks, and open the
 * screen the way a list does. Bridge messages are fed straight into the WebViewClient. opened,
 * fragment and menu read back what the screen launched or showed.
 */
package com.melvelio.monkey.module.projectdetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.upload.UploadResultBean;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.model.bean.project.ProjectDetailBean;
import com.melvelio.monkey.module.apply.ApplySpecialityListActivity;
import com.melvelio.monkey.module.apply.ExpertIntentionApplyActivity;
import com.melvelio.monkey.module.imagepaper.ImagePagerActivity;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.projectappeal.AppealRecordActivity;
import com.melvelio.monkey.module.projectappeal.ProjectAppeaActivity;
import com.melvelio.monkey.module.projectcheck.CheckRecordActivity;
import com.melvelio.monkey.module.projectcheck.ProjectCheckActivity;
import com.melvelio.monkey.module.projectcommitcheck.ProjectCommitCheckActivity;
import com.melvelio.monkey.module.projectcontract.ProjectContractActivity;
import com.melvelio.monkey.module.projectdetail.dialog.CloseProjectDialogFragment;
import com.melvelio.monkey.module.projectdetail.refund.ExpertHandlerRefundActivity;
import com.melvelio.monkey.module.projectdetail.refund.ProjectRefundActivity;
import com.melvelio.monkey.module.projectdetail.refund.RefundDetailActivity;
import com.melvelio.monkey.module.release.ReleaseActivity;
import com.melvelio.monkey.module.service.appeal.AppeaDetailActivity;
import com.melvelio.monkey.module.share.ShareDialogFragment;
import com.melvelio.monkey.module.specialdetail.SpecialDetailActivity;
import com.melvelio.monkey.module.userinfo.UserInfoActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import stub.apiserver.ApiServer;

import static com.melvelio.monkey.module.tabproject.projectlist.ProjectListActivityTest.publish;
import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The project detail hub (ProjectDetailActivity): its bar for each state and role, its state
 * actions and the H5 page's bridge handlers, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProjectDetailActivityTest {
    /**
     * A new server per test, so the project, users and their review states start afresh each time.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private String publisher;
    private String expert;
    private String id;
    /**
     * Mixes state strings from ProjectStateChangeEvent with SeeApplyProjectListEvent objects, in
     * posting order. Tests read index 0 because nothing else is posted before it.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void on(PubEvent.ProjectStateChangeEvent event) {
        events.add(event.projectState);
    }

    /**
     * Stores the event object itself, so a test can check its type.
     */
    @Subscribe
    public void on(PubEvent.SeeApplyProjectListEvent event) {
        events.add(event);
    }

    @Before
    public void aPublishedProject() throws Exception {
        expert = named("13900006002", "张工");
        // The publisher signs in last, so the publish call below runs as the publisher.
        publisher = named("13900006001", "老王");
        id = publish(server, "外卖App开发", "1", "11", "3");
        // Registered after setup, so events only hold what the tests themselves trigger.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anExpertOpensAnOpenProjectAndApplies() throws Exception {
        // Approval makes the project open. Review state 2 is the profile state the apply check
        // lets through.
        approve();
        as(expert, 2);
        ProjectDetailActivity detail = open(d -> d.btnApply.isShown());
        // The page URL carries the project id and the viewer's id. The token header is the one
        // cached at sign-in.
        assertTrue(shadowOf(detail.webView).getLastLoadedUrl().endsWith("/h5/project/projectprocess/" + id + "?userId=" + expert));
        assertEquals(ShareCacheHelper.getCacheToken(detail), shadowOf(detail.webView).getLastAdditionalHttpHeaders().get("token"));
        assertTrue(detail.tvActionChatView.isShown());
        assertEquals("分享", detail.tvRight.getText().toString());
        Screens.screenshot(detail, "project_detail");

        click(detail.btnApply);
        // The apply screen receives the project id and the budget's display label.
        Intent apply = opened(detail, ExpertIntentionApplyActivity.class);
        assertEquals(id, apply.getStringExtra("PROJECT_ID"));
        assertEquals("5千-1万", apply.getStringExtra("PROJECT_BUDGET"));

        click(detail.tvRight);
        // For an expert, the right-hand text is the share action, and it adds a
        // ShareDialogFragment under this tag.
        assertTrue(fragment(detail, "项目") instanceof ShareDialogFragment);
    }

    @Test
    public void applyingNeedsALoginAnApprovedProfileAndRoomInTheDailyLimit() throws Exception {
        approve();
        // An empty cache counts as logged out, so applying sends the user to the login screen.
        ShareCacheHelper.cleaCache(context());
        ProjectDetailActivity detail = open(d -> d.btnApply.isShown());
        click(detail.btnApply);
        opened(detail, LoginActivity.class);

        // Tips are indexed by review state. Index 2 stays empty because the loop skips the state
        // that passes.
        String[] tips = {"你还未完善个人主页哦", "你提交的个人主页还未通过哦！", "", "你的个人主页未审核通过，请重新修改后提交审核！"};
        for (int state : new int[]{0, 1, 3}) {
            // The same screen stays open: as() rewrites the cached profile, so each click checks
            // the new review state.
            as(expert, state);
            click(detail.btnApply);
            assertEquals(tips[state], text(ShadowDialog.getLatestDialog(), R.id.tv_message_alert));
        }
        // The state-3 dialog's button leads to the profile editor.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_action_alert));
        opened(detail, UserInfoActivity.class);

        as(expert, 2);
        // Five applications posted directly fill the expert's daily quota, so the next click is
        // refused with the limit message.
        for (int i = 0; i < 5; i++) {
            server.post("project/projectApply/save", "projectId=" + id + "&applyDesc=做过外卖App&projectOffer=8000");
        }
        click(detail.btnApply);
        // This dialog appears only after the server replies, unlike the local profile checks
        // above.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_alert) != null);
        assertEquals("你已申请了5个项目，明天再来试试吧！", text(ShadowDialog.getLatestDialog(), R.id.tv_message_alert));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_action_alert));
        // Confirming posts the apply-list event and closes the detail screen.
        assertTrue(events.get(0) instanceof PubEvent.SeeApplyProjectListEvent);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void thePublisherReadsTheContractAndCancelsTheHire() throws Exception {
        approve();
        // After hire(), the project has a pending confirmation, so the publisher sees the
        // cancel-hire button.
        hire();
        as(publisher, 2);
        ProjectDetailActivity detail = open(d -> d.btnCancelEmploy.isShown());
        assertEquals("查看合同", detail.tvRight.getText().toString());
        click(detail.tvRight);
        // The contract screen gets the expert's nickname and the publisher's id from the detail.
        Intent contract = opened(detail, ProjectContractActivity.class);
        assertEquals("张工", contract.getStringExtra("EXPERT_NAME"));
        assertEquals(publisher, contract.getStringExtra("PUBLISHER_ID"));

        server.use(expert);
        // The expert agrees through the API. The test then posts state "6" itself so that the open
        // screen reloads and shows the pay bar.
        server.post("project/projectComfirm/dispose", "projectId=" + id + "&state=1");
        server.use(publisher);
        EventBus.getDefault().post(new PubEvent.ProjectStateChangeEvent("6"));
        waitFor(() -> detail.llPayProjectDetail.isShown());
        click(detail.findViewById(R.id.tv_cancel_employ_project_detail));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        // After the cancel is confirmed, the footer disappears once the reply arrives.
        waitFor(() -> !detail.llFooter.isShown());
        JSONObject project = project();
        // Cancelling returns the project to state "2" and clears its applicants.
        assertEquals("2", project.getString("projectState"));
        assertEquals(0, project.getJSONArray("applyUserInfo").size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void payingTheAgreedAmountShowsTheUnpaidAnswer() throws Exception {
        approve();
        hire();
        server.use(expert);
        // The expert agrees directly, so the publisher's view opens on the pay bar.
        server.post("project/projectComfirm/dispose", "projectId=" + id + "&state=1");
        as(publisher, 2);
        ProjectDetailActivity detail = open(d -> d.llPayProjectDetail.isShown());
        click(detail.tvPayProjectDetail);
        PayProjectActivity pay = (PayProjectActivity) Screens.next(detail);
        assertEquals("张工", pay.tvUserNameProjectPay.getText().toString());
        assertEquals("13900006002", pay.tvTelephoneProjectPay.getText().toString());
        // The price of 8000 from hire() is shown with a currency sign and two decimals.
        assertEquals("¥8000.00", pay.tvPriceProject.getText().toString());
        assertEquals("2030-01-31", pay.tvDateProjectPay.getText().toString());
        Screens.screenshot(pay, "pay_project");

        click(pay.commitBtn);
        // Committing without a payment method is refused before anything else happens.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        for (View way : new View[]{pay.cbZfb, pay.cbWx}) {
            // The toast is reset so that waitFor cannot match the previous method's failure toast.
            ShadowToast.reset();
            click(way);
            click(pay.commitBtn);
            waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        }
        // Neither failed payment moves the project on from state "6".
        assertEquals("6", project().getString("projectState"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theEmployerAsksForARefundThatTheExpertRefusesWithAReason() throws Exception {
        approve();
        hire();
        // Sets state "8" directly, skipping payment.
        ApiServer.audit("project/projectInfo", id, "projectState", "8");
        as(publisher, 2);
        ProjectDetailActivity detail = open(d -> d.btnChatProjectDetail.isShown());
        // The refund entry sits in the popup menu, not in the bar.
        click(menu(detail).findViewById(R.id.rl_require_refund));
        ProjectRefundActivity refund = (ProjectRefundActivity) Screens.next(detail);
        // The refund amount is the agreed price from hire().
        assertEquals("8000元", ((TextView) refund.findViewById(R.id.tv_money_refund)).getText().toString());
        click(refund.findViewById(R.id.commitBtn));
        // Checks run in order: first a reason choice, then the reason text.
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        click(refund.findViewById(R.id.rBtn4));
        click(refund.findViewById(R.id.commitBtn));
        assertEquals("请输入退款理由", ShadowToast.getTextOfLatestToast());
        ((TextView) refund.findViewById(R.id.resultEdit)).setText("三周没有进展");
        Screens.screenshot(refund, "project_refund");
        click(refund.findViewById(R.id.commitBtn));
        waitFor(refund::isFinishing);
        // A pending request leaves refundState at "20".
        assertEquals("20", project().getString("refundState"));

        as(expert, 2);
        // The same button carries several labels, so the predicate checks the text as well as
        // visibility before clicking.
        ProjectDetailActivity expertsView = open(d -> "处理退款".equals(d.btnUpdateProject.getText().toString()) && d.btnUpdateProject.isShown());
        click(expertsView.btnUpdateProject);
        ExpertHandlerRefundActivity answer = (ExpertHandlerRefundActivity) Screens.next(expertsView);
        assertEquals("三周没有进展", ((TextView) answer.findViewById(R.id.tv_refund_reason)).getText().toString());
        // The buyer shown is the publisher's nickname set in setup.
        assertEquals("老王", ((TextView) answer.findViewById(R.id.tv_buyer_name_handler_refund)).getText().toString());
        click(answer.findViewById(R.id.radio_button_refuse));
        click(answer.findViewById(R.id.commitBtn));
        // Refusing needs a written reason.
        assertEquals("请输入拒绝理由", ShadowToast.getTextOfLatestToast());
        ((TextView) answer.findViewById(R.id.et_refund_reason)).setText("已交付两个模块");
        Screens.screenshot(answer, "expert_handle_refund");
        click(answer.findViewById(R.id.commitBtn));
        waitFor(answer::isFinishing);
        // Refusing moves refundState to "22" and stores the reason.
        assertEquals("22", project().getString("refundState"));
        assertEquals("已交付两个模块", project().getString("refundRejectReason"));

        as(publisher, 2);
        ProjectDetailActivity refused = open(d -> d.btnChatProjectDetail.isShown());
        click(menu(refused).findViewById(R.id.rl_refund_detail));
        RefundDetailActivity page = (RefundDetailActivity) Screens.next(refused);
        // The refund detail page is an H5 page keyed by project id and viewer.
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/h5/project/refundDetail/" + id + "?userId=" + publisher));
    }

    @Test
    public void afterARefusalTheEmployerAppealsAndAcceptingTheRulingEndsTheRefund() throws Exception {
        approve();
        hire();
        ApiServer.audit("project/projectInfo", id, "projectState", "8");
        // The request and the refusal are posted directly, so the test starts right after the
        // refusal.
        server.post("project/projectRefundInfo/applyForRefund", "projectId=" + id + "&reason=三周没有进展");
        server.use(expert);
        server.post("project/projectRefundInfo/processRefundApply", "projectId=" + id + "&state=0&reason=已交付两个模块");
        as(publisher, 2);
        // Passing "8" mirrors a list that shows the project in state 8.
        ProjectDetailActivity refused = open("8", d -> d.btnChatProjectDetail.isShown());
        click(menu(refused).findViewById(R.id.tv_require_appeal));
        opened(refused, ProjectAppeaActivity.class);

        server.post("project/projectComplainInfo/refundComplain", "content=专家拒绝退款&projectId=" + id);
        // The back office rules on the appeal before the employer opens the ruling.
        ApiServer.judge(id, 4, "申诉驳回", "专家已交付主要功能");
        // Opened with type 0 and the project as bizId, as the toHandleReject handler does.
        AppeaDetailActivity ruling = Screens.start(AppeaDetailActivity.class,
                new Intent(context(), AppeaDetailActivity.class).putExtra("bizId", id).putExtra("type", 0));
        // The accept and reject buttons appear only once the ruling has loaded.
        waitFor(ruling.findViewById(R.id.bottomLayout)::isShown);
        click(ruling.findViewById(R.id.agreeBtn));
        waitFor(ruling::isFinishing);
        // Accepting ends the refund: the bar offers editing again and the appeal entry is gone.
        ProjectDetailActivity ended = open("8", d -> "修改项目".equals(d.btnUpdateProject.getText().toString()) && d.btnUpdateProject.isShown());
        assertTrue(!menu(ended).findViewById(R.id.tv_require_appeal).isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aProjectIsDelayedOrClosedWithAReasonAndThenEdited() throws Exception {
        // Without approval the project stays in its published state, where the right-hand text is
        // the close action.
        as(publisher, 2);
        ProjectDetailActivity detail = open(d -> "关闭项目".equals(d.tvRight.getText().toString()));
        // The page asks to delay with empty data. The dialog's main button extends the deadline on
        // the server.
        bridge(detail, "toDelayProject", "{}");
        assertEquals("到期提醒", text(ShadowDialog.getLatestDialog(), R.id.tv_title_alert_dialog));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_action_alert));
        // This polls the server, which is why project() throws an unchecked exception.
        waitFor(() -> project().getString("delayTime") != null);

        bridge(detail, "toDelayProject", "{}");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_close_project_alert));
        // The close link opens the reason list under the tag "closeReason".
        CloseProjectDialogFragment reasons = (CloseProjectDialogFragment) fragment(detail, "closeReason");
        RecyclerView list = reasons.getView().findViewById(R.id.close_reason_recycler_view);
        assertEquals(5, list.getAdapter().getItemCount());
        Screens.screenshot(reasons.getDialog().getWindow().getDecorView(), "close_project_reasons");
        // The second reason closes the project: state "12" is posted, and the reason is stored
        // with its surrounding spaces.
        click(list.getChildAt(1));
        waitFor(() -> detail.btnUpdateProject.isShown());
        // It is index 0 because the delay posted no state event.
        assertEquals("12", events.get(0));
        assertEquals(" 通过公司内部人员来做了 ", project().getString("closeReason"));

        click(detail.btnUpdateProject);
        // Editing hands the current detail, already in state 12, to the release screen.
        ProjectDetailBean edited = (ProjectDetailBean) opened(detail, ReleaseActivity.class).getSerializableExtra("PROJECT_DETAIL");
        assertEquals(id, edited.getId() + "");
        assertEquals("12", edited.getProjectState());
    }

    @Test
    public void thePagesHandlersOpenWhatTheyName() throws Exception {
        approve();
        as(publisher, 2);
        // The more icon shows once the detail is loaded, which is what the handlers need.
        ProjectDetailActivity detail = open(d -> d.ivRight.isShown());
        bridge(detail, "jumpExpertList", "");
        Intent applicants = opened(detail, ApplySpecialityListActivity.class);
        assertEquals(id, applicants.getStringExtra("PROJECT_ID"));
        assertEquals("外卖App开发", applicants.getStringExtra("PROJECT_NAME"));
        bridge(detail, "toPersonalCenter", "{\"userId\":\"" + expert + "\",\"nickName\":\"张工\"}");
        assertEquals(expert, opened(detail, SpecialDetailActivity.class).getStringExtra("USER_ID"));
        // linkUrls is itself a JSON string inside the JSON. The pager gets both URLs and the index
        // as the string "1".
        bridge(detail, "clickImage", "{\"linkUrls\":\"[{\\\"url\\\":\\\"http://a/1.png\\\"},{\\\"url\\\":\\\"http://a/2.png\\\"}]\",\"index\":\"1\"}");
        Intent images = opened(detail, ImagePagerActivity.class);
        assertEquals(2, images.getStringArrayListExtra("image_urls").size());
        assertEquals("1", images.getStringExtra("image_index"));
        bridge(detail, "seeAppeal", "");
        Intent appeal = opened(detail, AppeaDetailActivity.class);
        assertEquals(id, appeal.getStringExtra("bizId"));
        // seeAppeal opens the appeal detail with type 1, while toHandleReject opens it with type
        // 0.
        assertEquals(1, appeal.getIntExtra("type", -1));
        bridge(detail, "toHandleReject", "");
        assertEquals(0, opened(detail, AppeaDetailActivity.class).getIntExtra("type", -1));
        // The handler name is spelled as the page registers it.
        bridge(detail, "dowmloadurl", "{\"url\":\"http://a/spec.txt\",\"fileName\":\"需求.txt\",\"fileSize\":\"12\"}");
        assertEquals("http://a/spec.txt", opened(detail, ProjectFilePreviewActivity.class).getStringExtra("FILE_URL"));
        // The permission is granted first so that the call handler can start the dialer with a
        // tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        bridge(detail, "callPhone", "{\"phone\":\"13900006001\"}");
        assertEquals("tel:13900006001", shadowOf(detail).getNextStartedActivity().getDataString());

        View menu = menu(detail);
        assertTrue(menu.findViewById(R.id.ll_share_project).isShown());
        // In state 2 the publisher's menu offers sharing but not the acceptance entries.
        assertTrue(!menu.findViewById(R.id.ll_project_check_menu).isShown());
        click(menu.findViewById(R.id.tv_menu_share));
        assertTrue(fragment(detail, "shareProject") instanceof ShareDialogFragment);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBarAndMenuLeadThroughAcceptanceAndAppeals() throws Exception {
        approve();
        hire();
        ApiServer.audit("project/projectInfo", id, "projectState", "8");
        as(expert, 2);
        // An expert in state 8 sees the submit-for-acceptance button.
        ProjectDetailActivity work = open(d -> d.btnSubmitCheckProject.isShown());
        click(work.btnSubmitCheckProject);
        assertEquals("8", opened(work, ProjectCommitCheckActivity.class).getStringExtra("PROJECT_STATE"));
        View menu = menu(work);
        // In state 8 the expert's menu hides the refund and check-record entries but keeps the
        // contract.
        assertTrue(!menu.findViewById(R.id.rl_require_refund).isShown() && !menu.findViewById(R.id.rl_check_record).isShown());
        click(menu.findViewById(R.id.tv_look_contract));
        opened(work, ProjectContractActivity.class);

        ApiServer.audit("project/projectInfo", id, "projectState", "10");
        as(publisher, 2);
        // In state 10 the publisher gets the button for handling acceptance.
        ProjectDetailActivity check = open(d -> d.btnDealWithCheckProject.isShown());
        click(check.btnDealWithCheckProject);
        assertEquals(id, opened(check, ProjectCheckActivity.class).getStringExtra("PROJECT_ID"));
        View menu10 = menu(check);
        assertTrue(menu10.findViewById(R.id.rl_require_refund).isShown());
        Screens.screenshot(menu10.getRootView(), "project_menu");
        // The popup is opened afresh before each item is clicked.
        click(menu(check).findViewById(R.id.tv_appeal_record));
        opened(check, AppealRecordActivity.class);

        ApiServer.audit("project/projectInfo", id, "projectState", "14");
        // A state-14 project offers the check record and an appeal in its menu.
        ProjectDetailActivity rejected = open(d -> d.btnChatProjectDetail.isShown());
        click(menu(rejected).findViewById(R.id.tv_check_record));
        opened(rejected, CheckRecordActivity.class);
        click(menu(rejected).findViewById(R.id.tv_require_appeal));
        assertEquals(id, opened(rejected, ProjectAppeaActivity.class).getStringExtra("PROJECT_ID"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAttachmentIsDownloadedOnConsentAndPreviewed() throws Exception {
        File spec = new File(context().getCacheDir(), "spec.txt");
        // The sentence has 20 characters of 3 UTF-8 bytes each, so 40 repeats make 2400 bytes.
        // 2400 / 1024 = 2.34375, which the screen shows as "2.34 K".
        Files.write(spec.toPath(), "首页、订单、骑手三个模块，按里程碑验收。".repeat(40).getBytes(StandardCharsets.UTF_8));
        // A one-element array lets the callback hand back its result. Only onSuccess fills it, so
        // waitFor stalls if the upload fails.
        UploadResultBean[] upload = new UploadResultBean[1];
        ApiRequest.getInstance().upload("1108", "", 1, new File[]{spec}, "", new ResponseCallback<UploadResultBean>() {
            @Override
            public void onSuccess(UploadResultBean data) {
                upload[0] = data;
            }

            @Override
            public void onError(int errorCode, ApiResponseBean<UploadResultBean> responseBean) {
            }

            @Override
            public void onEmptyData() {
            }
        });
        waitFor(() -> upload[0] != null);
        // The same id is saved again with the upload's batch number to attach the file. The
        // Chinese fields are URL-encoded here.
        server.post("project/projectInfo/save", "id=" + id + "&projectType=1&projectSubtype=11&projectBudget=3&expirationTime=2099-12-31&projectName="
                + URLEncoder.encode("外卖App开发", "UTF-8") + "&projectDesc=" + URLEncoder.encode("需求见附件。".repeat(10), "UTF-8")
                + "&fileBatchNo=" + upload[0].getBatchNo());
        // The stored file record is sent unchanged as the download handler's data.
        JSONObject file = project().getJSONArray("filesArr").getJSONObject(0);
        // Approval comes after the edit, so the project is open when the expert views it.
        approve();
        as(expert, 2);
        ProjectDetailActivity detail = open(d -> d.btnApply.isShown());
        bridge(detail, "dowmloadurl", file.toJSONString());
        ProjectFilePreviewActivity preview = (ProjectFilePreviewActivity) Screens.next(detail);
        assertEquals("spec.txt", preview.tvFileNamePreview.getText().toString());
        // The download waits on a consent dialog that shows the file's size.
        assertEquals("确认下载此文件将消耗2.34 K流量，建议使用无线网络下载", text(ShadowDialog.getLatestDialog(), R.id.contentTv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        // The share icon appears only once the download has finished.
        waitFor(preview.ivRight::isShown);
        assertEquals("2.34 K", preview.tvFileSize.getText().toString());
        // The file reader is the first child of rlRoot's last child.
        WebView reader = (WebView) ((ViewGroup) preview.rlRoot.getChildAt(preview.rlRoot.getChildCount() - 1)).getChildAt(0);
        assertTrue(shadowOf(reader).getLastLoadedUrl().endsWith("/spec.txt"));
        Screens.screenshot(preview, "file_preview");
        click(preview.ivRight);
        // Sharing starts an intent typed by the file's extension.
        assertEquals("text/plain", shadowOf(preview).getNextStartedActivity().getType());
    }

    /** Registers the user with a nickname; returns the id. */
    private String named(String phone, String nickName) throws IOException {
        String user = server.signIn(phone, "abc12345");
        // The nickname is URL-encoded because it is sent in a form body.
        server.post("user/userAuth/submitNickname", "nickName=" + URLEncoder.encode(nickName, "UTF-8"));
        return user;
    }

    /** The back office approves the project: it is open for applications. */
    private void approve() {
        // Sets the field on the server directly, as a back-office approval would.
        ApiServer.audit("project/projectInfo", id, "projectState", "2");
    }

    /** The expert applies and the publisher hires him, as their screens post it. */
    private void hire() throws IOException {
        // Leaves the publisher current. The price 8000 and date 2030-01-31 are what later
        // assertions expect.
        server.use(expert);
        server.post("project/projectApply/save", "projectId=" + id + "&applyDesc=做过外卖App&projectOffer=8000");
        server.use(publisher);
        server.post("project/projectComfirm/save", "comfirmPrice=8000&deliverTime=2030-01-31&userId=" + expert + "&projectId=" + id + "&fileBatchNo=");
    }

    /** Goes on as the user, whose profile the back office has given the review state. */
    private void as(String user, int userState) throws IOException {
        // Sets the review state first, so the base info fetched next already carries it.
        ApiServer.review(user, userState);
        server.use(user);
        // Refreshes the cached profile that the screen reads for its local checks, such as
        // applying.
        ShareCacheHelper.saveUserInfo(context(), JSON.parseObject(server.post("user/userAuth/getUserBaseInfo", "").getString("data"), UserInfoBean.class));
    }

    /** Opens the project as a list does and waits until its detail has arrived. */
    private ProjectDetailActivity open(Predicate<ProjectDetailActivity> loaded) throws InterruptedException {
        // State "2" is how a list shows an open project.
        return open("2", loaded);
    }

    /** Opens the project as a list showing it in that state does. */
    private ProjectDetailActivity open(String state, Predicate<ProjectDetailActivity> loaded) throws InterruptedException {
        // A bare activity calls the app's own jump helper, so the detail gets exactly the extras
        // the app builds.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        H5Common.jumpToProjectDetail(list, id, state);
        Intent intent = shadowOf(list).getNextStartedActivity();
        ProjectDetailActivity detail = Screens.start(ProjectDetailActivity.class, intent);
        waitFor(() -> loaded.test(detail));
        return detail;
    }

    /** What the H5 page's script sends: one message for the handler, as the bridge queues it. */
    static void bridge(ProjectDetailActivity detail, String handler, String data) throws IOException {
        // The queue holds a single message. Its data is a string, so JSON payloads arrive as text,
        // just as the page sends them.
        String queue = JSON.toJSONString(Collections.singletonList(new JSONObject().fluentPut("handlerName", handler).fluentPut("data", data)));
        // The client intercepts the fetch-queue URL and dispatches the handler. Idling then runs
        // whatever the handler posted.
        shadowOf(detail.webView).getWebViewClient().shouldOverrideUrlLoading(detail.webView,
                "yy://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
        Screens.idle();
    }

    private static View menu(ProjectDetailActivity detail) {
        // Each call opens the popup again and returns its content.
        click(detail.ivRight);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The screen the given one opened, once it has (some open after the server's answer). */
    static Intent opened(Activity from, Class<?> screen) throws InterruptedException {
        // peek leaves the intent queued. get then removes it, so the next opened() sees the
        // following launch.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Object fragment(ProjectDetailActivity detail, String tag) {
        // Returns null when no fragment has that tag, so the instanceof checks fail.
        return detail.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private JSONObject project() {
        try {
            // Wraps the IOException so this can run inside waitFor predicates.
            return server.post("project/projectInfo/detail", "projectNo=" + id).getJSONObject("data");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static android.content.Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
