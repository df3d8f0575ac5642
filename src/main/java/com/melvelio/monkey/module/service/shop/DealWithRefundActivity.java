/*
 * Screen for handling a buyer's refund request on a shop order. It shows the order's refund
 * details, which come either from the launching intent or from a fetch through the presenter, and
 * lets the user agree or refuse. A written reason is required when refusing. The decision is sent
 * to the presenter as state code 11 (agree) or 12 (refuse). On success the screen posts an
 * order-state event with the same code, sets a result and closes. initView reads the intent extras
 * that initData then relies on to choose between fetching and showing.
 */
package com.melvelio.monkey.module.service.shop;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.bean.orders.OrderDetailBean;
import com.melvelio.monkey.utils.EditTextCountChangedListener;
import com.melvelio.monkey.utils.GlideUtil;

import org.greenrobot.eventbus.EventBus;

public class DealWithRefundActivity extends BaseActivity implements IDealWithRefundView {
    /**
     * Shown by onViewClicked when the user refuses but leaves the reason box empty.
     */
    private static final String TOAST_EMPTY_REFUSE_REASON = "拒绝原因不能为空";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_apply_refund_time)
    TextView tvApplyRefundTime;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_refund_user_name)
    TextView tvRefundUserName;
    @BindView(R.id.iv_order_service_logo)
    ImageView ivOrderServiceLogo;
    @BindView(R.id.tv_order_service_title)
    TextView tvOrderServiceTitle;
    @BindView(R.id.rg_refund_order)
    RadioGroup rgRefundOrder;
    @BindView(R.id.et_refund_reason)
    AppCompatEditText etRefundReason;
    @BindView(R.id.tv_product_type)
    TextView tvProductType;
    @BindView(R.id.tv_reason_count)
    TextView tvReasonCount;
    @BindView(R.id.ll_refuse_refund_reason)
    LinearLayout llRefuseRefundReason;
    private DealWithRefundApplyPresenter presenter;
    private String orderId;
    /**
     * Starts true, so a submit before any radio change is sent as an agreement (state 11).
     */
    private boolean isAgree = true;
    private OrderDetailBean detailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        tvTitle.setText("处理退款");
        setSupportToolbar(toolbar);
        // Only the two known radio ids change state; refusing also reveals the reason box, and
        // agreeing hides it again.
        rgRefundOrder.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_button_agree:
                    isAgree = true;
                    llRefuseRefundReason.setVisibility(View.GONE);
                    break;
                case R.id.radio_button_refuse:
                    isAgree = false;
                    llRefuseRefundReason.setVisibility(View.VISIBLE);
                    break;
            }
        });
        // May later be replaced by the id inside the loaded order bean, see showOrderRefundInfo.
        orderId = getIntent().getStringExtra("PRODUCT_ORDER_ID");
        // Null when the caller passed no order bean; initData then loads the order by orderId
        // instead.
        detailBean = (OrderDetailBean) getIntent().getSerializableExtra("orderDetail");
        // Caps the reason at 100 characters and keeps tvReasonCount updated as the user types.
        etRefundReason.addTextChangedListener(new EditTextCountChangedListener(etRefundReason, tvReasonCount, 100));
    }

    @Override
    protected void initData() {
        // detailBean must already be read from the intent here, since its null check decides
        // whether a network fetch is needed.
        presenter = new DealWithRefundApplyPresenter(this);
        if (detailBean == null) {
            // The dialog is closed in showOrderRefundInfo, which the presenter calls on success,
            // error and empty data alike.
            showProgressDialog();
            presenter.getOrderDetail(orderId);
        } else {
            showOrderRefundInfo(detailBean);
        }
    }

    @OnClick(R.id.btn_agree_refund)
    public void onViewClicked() {
        // Falls back to an empty string, so the emptiness check below sees no text as "".
        String refundReason = ViewUtil.getViewText(etRefundReason, "");
        // A reason is only mandatory when refusing; when agreeing, whatever text is in the box,
        // possibly empty, is still sent.
        if (!isAgree && TextUtils.isEmpty(refundReason)) {
            showToast(TOAST_EMPTY_REFUSE_REASON);
            return;
        }
        // 11 means agree and 12 means refuse; processRefundResult posts the same pair of codes.
        presenter.processRefundApply(orderId, isAgree ? 11 : 12, refundReason);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_deal_with_refund;
    }

    @Override
    public void showOrderRefundInfo(OrderDetailBean orderDetailBean) {
        // Dismissed before the null check so a failed load still closes the dialog.
        dismissProgressDialog();
        // the presenter passes null when loading the order failed
        if (orderDetailBean == null) {
            return;
        }
        // Keeps the id in step with the shown order, so the later submit targets it.
        this.orderId = orderDetailBean.getId();
        tvApplyRefundTime.setText(orderDetailBean.getRefundApplyTime());
        tvOrderServiceTitle.setText(orderDetailBean.getProductName());
        tvRefundReason.setText(orderDetailBean.getRefundReason());
        tvRefundUserName.setText(orderDetailBean.getBuyerNickName());
        // Joins type and subtype with a slash, e.g. "服务分类：A/B".
        tvProductType.setText(String.format("服务分类：%s/%s", orderDetailBean.getProductTypeName(), orderDetailBean.getProductSubtypeName()));
        // Loads the cover with a corner radius of 6.
        GlideUtil.GlideLoadRoundedCornerImage(mContext, orderDetailBean.getCoverFileUrl(), this.ivOrderServiceLogo, 6);
    }

    @Override
    public void processRefundResult(boolean isSuccess) {
        // On failure nothing is done here, so the screen stays open for another try.
        if (isSuccess) {
            // The state code and label both follow isAgree, e.g. refusing posts 12 with "拒绝退款".
            EventBus.getDefault().post(new PubEvent.UpdateOrderState(isAgree ? 11 : 12, isAgree ? "已退款" : "拒绝退款"));
            dismissProgressDialog();
            // Result code 2020 tells the launching screen that the refund was processed.
            setResult(2020);
            finish();
        }
    }

}
