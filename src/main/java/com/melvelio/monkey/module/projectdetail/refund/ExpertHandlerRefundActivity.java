/*
 * Shows the seller-side screen for answering a buyer's refund request on a project, then posts the
 * decision to the server. The project arrives as a serializable intent extra; initView fills the
 * project, price, delivery-date, refund-request and buyer views from it and wires the radio group
 * to the shared state field. On commit, onViewClicked checks the input, posts projectId, state and
 * reason, and every callback outcome funnels into refundBack. Only a success closes the screen,
 * after broadcasting a project state change on EventBus.
 */
package com.melvelio.monkey.module.projectdetail.refund;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.customview.CircleImageView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.project.ProjectApplyUserBean;
import com.melvelio.monkey.model.bean.project.ProjectDetailBean;
import com.melvelio.monkey.utils.EditTextCountChangedListener;
import com.melvelio.monkey.utils.GlideUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ExpertHandlerRefundActivity extends BaseActivity implements IProjectApplyRefundView {

    @BindView(R.id.tv_title)
    TextView        tvTitle;
    @BindView(R.id.toolbar)
    Toolbar         toolbar;
    @BindView(R.id.tv_apply_refund_time)
    TextView        tvApplyRefundTime;
    @BindView(R.id.tv_refund_reason)
    TextView        tvRefundReason;
    @BindView(R.id.tv_project_name_handler_refund)
    TextView        tvProjectNameHandlerRefund;
    @BindView(R.id.tv_money_handler_refund)
    TextView        tvMoneyHandlerRefund;
    @BindView(R.id.tv_tag_money_handler_refund)
    TextView        tvTagMoneyHandlerRefund;
    @BindView(R.id.tv_time_handler_refund)
    TextView        tvTimeHandlerRefund;
    @BindView(R.id.iv_buyer_header_handler_refund)
    CircleImageView ivBuyerHeaderHandlerRefund;
    @BindView(R.id.tv_buyer_name_handler_refund)
    TextView        tvBuyerNameHandlerRefund;
    @BindView(R.id.radio_button_agree)
    RadioButton     radioButtonAgree;
    @BindView(R.id.radio_button_refuse)
    RadioButton     radioButtonRefuse;
    @BindView(R.id.rg_refund_order)
    RadioGroup      rgRefundOrder;
    @BindView(R.id.et_refund_reason)
    AppCompatEditText   etRefundReason;
    @BindView(R.id.tv_reason_count)
    TextView        tvReasonCount;
    @BindView(R.id.ll_refuse_refund_reason)
    LinearLayout    llRefuseRefundReason;

    /**
     * Set once in initView from the intent extra and read again on commit for the project id, so
     * initView must run before any click.
     */
    private ProjectDetailBean detailBean;
    /**
     * Holds the chosen answer: 1 for agree, 0 for refuse. It starts at 1, so committing without
     * touching the radio group sends an agreement.
     */
    private int               state = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_expert_handler_refund;
    }

    @Override
    protected void initView() {
        tvTitle.setText("处理退款");
        setSupportToolbar(toolbar);
        // The caller must put a ProjectDetailBean under "PROJECT_DETAIL"; if the extra is absent,
        // the calls on detailBean below throw a NullPointerException.
        detailBean = (ProjectDetailBean) getIntent().getSerializableExtra("PROJECT_DETAIL");
        tvProjectNameHandlerRefund.setText(detailBean.getProjectName());
        // Appends the currency unit after the confirmed price, so a price of "200" shows as "200
        // 元".
        tvMoneyHandlerRefund.setText(String.format("%s 元", detailBean.getComfirmPrice()));
        tvTimeHandlerRefund.setText(DateUtil.formatDateTime(detailBean.getDeliverTime(), "yyyy.MM.dd"));
        // Needs a non-null refund record on the bean, since its apply time and reason are shown
        // straight away.
        tvApplyRefundTime.setText(DateUtil.formatDateTime(detailBean.getRefundInfo().getRefundApplyTime(), "yyyy.MM.dd"));
        tvRefundReason.setText(detailBean.getRefundInfo().getRefundReason());

        // Takes the first entry of the pusher user list as the buyer; an empty list throws here,
        // and an entry of another type fails the cast.
        ProjectApplyUserBean userBean = (ProjectApplyUserBean) detailBean.getPusherUserInfo().get(0);
        GlideUtil.GlideLoad(mContext, userBean.getUserAvatar(), ivBuyerHeaderHandlerRefund);
        tvBuyerNameHandlerRefund.setText(userBean.getNickName());

        // Keeps state and the refusal-reason panel in step: agree gives state 1 and hides the
        // panel, refuse gives state 0 and shows it.
        rgRefundOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_button_agree:
                        state = 1;
                        llRefuseRefundReason.setVisibility(View.GONE);
                        break;
                    case R.id.radio_button_refuse:
                        state = 0;
                        llRefuseRefundReason.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }

            }
        });

        // Hooks the counter label to the reason field, passing 100 as the listener's bound.
        etRefundReason.addTextChangedListener(new EditTextCountChangedListener(etRefundReason, tvReasonCount, 100));
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.commitBtn)
    public void onViewClicked() {
        if(state == -1){
            showToast("请选择退款理由");
            return;
        }

        // A written reason is required only when refusing; an agreement goes through with an empty
        // field.
        if (state == 0 && TextUtils.isEmpty(ViewUtil.getViewText(etRefundReason))) {
            showToast("请输入拒绝理由");
            return;
        }

        // The field is read even when agreeing, so any text typed before switching back to agree
        // is still sent as the reason.
        String refundReason = ViewUtil.getViewText(etRefundReason);
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", detailBean.getId());
        // For example, a refusal with "not as described" sends projectId, state 0 and reason "not
        // as described".
        params.put("state", state);
        params.put("reason", refundReason);

        // The dialog stays up until refundBack dismisses it, which each of the three callbacks
        // below reaches.
        showProgressDialog();
        ApiRequest.getInstance().post(this, "project/projectRefundInfo/processRefundApply", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                refundBack(true);
            }

            @Override
            public void onError(int code, ApiResponseBean bean) {
                // A failure only dismisses the dialog and leaves the screen open, so the user can
                // press commit again.
                refundBack(false);
            }

            // An empty server reply counts as success, the same as onSuccess.
            @Override
            public void onEmptyData() {
                refundBack(true);
            }
        });
    }

    @Override
    public void refundBack(boolean isOK) {
        dismissProgressDialog();
        if (isOK) {
            // Agreeing (state 1) posts the state code "2" and refusing (state 0) posts "8", so
            // listeners can refresh the project before this screen finishes.
            EventBus.getDefault().post(new PubEvent.ProjectStateChangeEvent(state == 1 ? "2" : "8"));
            finish();
        }
    }
}
