/*
 * Shows the buyer-side form for asking a refund on a project and posts it to the server. initView
 * fills the project, price and delivery-date views from the intent extra and ties the reason radio
 * group to the reason field. On commit, onViewClicked checks that a reason exists, swaps in the
 * typed text for the free-form option, posts projectId and reason, and every outcome reaches
 * refundBack. Only a success broadcasts a project state change and closes the screen.
 */
package com.melvelio.monkey.module.projectdetail.refund;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.customview.FlowRadioGroup;
import com.melvelio.monkey.customview.ScrollEditText;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.project.ProjectDetailBean;
import com.melvelio.monkey.utils.EditTextCountChangedListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ProjectRefundActivity extends BaseActivity implements IProjectApplyRefundView {
    @BindView(R.id.tv_title)
    TextView               tvTitle;
    @BindView(R.id.toolbar)
    Toolbar                toolbar;
    @BindView(R.id.tv_project_name_refund)
    TextView               tvProjectNameRefund;
    @BindView(R.id.tv_label_money)
    TextView               tvLabelMoney;
    @BindView(R.id.tv_money_refund)
    TextView               tvMoneyRefund;
    @BindView(R.id.tv_tag_money_refund)
    TextView               tvTagMoneyRefund;
    @BindView(R.id.tv_label_time)
    TextView               tvLabelTime;
    @BindView(R.id.tv_time_refund)
    TextView               tvTimeRefund;
    @BindView(R.id.rBtn1)
    RadioButton            rBtn1;
    @BindView(R.id.rBtn2)
    RadioButton            rBtn2;
    @BindView(R.id.rBtn4)
    RadioButton            rBtn4;
    @BindView(R.id.resultEdit)
    ScrollEditText resultEdit;
    @BindView(R.id.countTv)
    TextView               countTv;
    @BindView(R.id.resultLayout)
    RelativeLayout         resultLayout;
    @BindView(R.id.flowRG)
    FlowRadioGroup         flowRG;

    private ProjectDetailBean detailBean;
    /**
     * Empty until a radio button is chosen, which is what blocks a commit with no reason chosen.
     */
    private String reason = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_project_refund;
    }

    @Override
    protected void initView() {
        tvTitle.setText("申请退款");
        setSupportToolbar(toolbar);
        // Same precondition as the other refund screen: without a ProjectDetailBean under
        // "PROJECT_DETAIL" the next lines throw.
        detailBean = (ProjectDetailBean) getIntent().getSerializableExtra("PROJECT_DETAIL");
        tvProjectNameRefund.setText(detailBean.getProjectName());
        tvMoneyRefund.setText(String.format("%s元", detailBean.getComfirmPrice()));
        tvTimeRefund.setText(DateUtil.formatDateTime(detailBean.getDeliverTime(), "yyyy.MM.dd"));
        // Shown unconditionally on this screen, whatever the layout's default visibility is.
        tvTagMoneyRefund.setVisibility(View.VISIBLE);

        flowRG.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
                // Hiding first means leaving the free-form option for rBtn1 or rBtn2 also hides
                // the typed-reason area.
                resultLayout.setVisibility(View.GONE);
                switch (checkedId) {
                    case R.id.rBtn1:
                        // The reason sent is the button's own label text, so changing that label
                        // changes what reaches the server.
                        reason = rBtn1.getText().toString();
                        break;
                    case R.id.rBtn2:
                        reason = rBtn2.getText().toString();
                        break;
                    case R.id.rBtn4:
                        // A placeholder so the emptiness check passes; on commit it is replaced by
                        // the typed text.
                        reason = "其他";
                        resultLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });

        resultEdit.addTextChangedListener(new EditTextCountChangedListener(resultEdit, countTv, 100));
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.commitBtn)
    public void onViewClicked() {
        if(TextUtils.isEmpty(reason)){
            showToast("请选择退款原因");
            return;
        }
        // Visibility of the typed-reason area stands for "free-form option chosen", so this branch
        // runs only after rBtn4.
        if (resultLayout.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(ViewUtil.getViewText(resultEdit))) {
                showToast("请输入退款理由");
                return;
            }else{
                // For example, choosing rBtn4 and typing "arrived late" changes reason from "其他"
                // to "arrived late" before sending.
                reason = ViewUtil.getViewText(resultEdit);
            }
        }
        
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", detailBean.getId());
        params.put("reason", reason);

        // Kept up until refundBack dismisses it from whichever callback fires.
        showProgressDialog();
        ApiRequest.getInstance().post(this, "project/projectRefundInfo/applyForRefund", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                refundBack(true);
            }

            @Override
            public void onError(int code, ApiResponseBean bean) {

                // A failure leaves the form open with the choice intact, so the user can commit
                // again.
                refundBack(false);
            }

            @Override
            public void onEmptyData() {
                // An empty reply counts as success, the same as onSuccess.
                refundBack(true);
            }
        });
    }

    @Override
    public void refundBack(boolean isOK) {
        dismissProgressDialog();
        if (!isOK) {
            return;
        }
        // Always posts state code "20" on success, since this screen has a single outcome.
        EventBus.getDefault().post(new PubEvent.ProjectStateChangeEvent("20"));
        finish();
    }
}
