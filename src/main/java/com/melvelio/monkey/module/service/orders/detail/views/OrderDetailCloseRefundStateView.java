/*
 * A FrameLayout that inflates the refund-state layout into itself, binds its child views with
 * ButterKnife and renders the status panel for orders that are finished, closed or in a refund
 * process. setOrderDetailBean resets the optional rows. It then switches on the bean's business
 * state (4, 5, 10, 11, 12, 20–22) and, for the refusal states, on its business action code to
 * choose texts, rows and clickable spans. Taps on spans and buttons go to the
 * StepStateClickListener, except that a seller in state 10 goes straight to
 * DealWithRefundActivity. setSellerOrder must come before setOrderDetailBean because its flag is
 * read during the bind, and the listener must be set before a state-10 bean is bound because the
 * countdown calls it at once.
 */
package com.melvelio.monkey.module.service.orders.detail.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.model.bean.orders.OrderDetailBean;
import com.melvelio.monkey.module.service.shop.DealWithRefundActivity;
import com.melvelio.monkey.utils.TextSpanUtil;

public class OrderDetailCloseRefundStateView extends FrameLayout {
    @BindView(R.id.tv_order_state_info)
    TextView tvOrderStateInfo;
    @BindView(R.id.tv_order_state_label)
    TextView tvOrderStateLabel;
    @BindView(R.id.tv_order_state_desc)
    TextView tvOrderStateDesc;
    @BindView(R.id.tv_online_service)
    TextView tvOnlineService;

    @BindView(R.id.ll_refund_info)
    LinearLayout llRefundInfo;
    @BindView(R.id.tv_reason_refund)
    TextView tvReasonRefund;
    @BindView(R.id.tv_time_apply_refund)
    TextView tvTimeApplyRefund;
    @BindView(R.id.rl_order_state_by_bg)
    RelativeLayout rlOrderStateByBg;
    @BindView(R.id.rl_state_action)
    RelativeLayout rlAction;
    @BindView(R.id.tv_surplus_time_refund_state)
    TextView tvSurplusTimeRefundState;
    @BindView(R.id.tv_time_refund_label)
    TextView tvTimeRefundLabel;
    @BindView(R.id.tv_time_refund)
    TextView tvTimeRefund;
    @BindView(R.id.rl_refuse_refund_info)
    RelativeLayout rlRefuseRefundInfo;
    @BindView(R.id.tv_time_refuse_refund)
    TextView tvTimeRefuseRefund;
    @BindView(R.id.tv_reason_refuse_refund)
    TextView tvReasonRefuseRefund;
    @BindView(R.id.tv_reason_refuse_refund_label)
    TextView tvReasonRefuseRefundLabel;
    @BindView(R.id.tv_apply_complain)
    TextView tvApplyComplain;

    /**
     * Used to build spans, read the cached contact phone and start DealWithRefundActivity.
     */
    private Context mContext;
    private boolean isSellerOrder;
    /**
     * The last bound bean, read by countDownRefund and passed whole as the orderDetail Intent
     * extra.
     */
    private OrderDetailBean detailBean;
    /**
     * Cached business state so the tv_online_service click can tell state 10 apart.
     */
    private int state;
    /**
     * Overwritten from the bean on every setOrderDetailBean and read only by showRefuseRefundView
     * within that same bind, so a value set through setBusinessAction before binding is replaced.
     */
    private String businessAction;
    private StepStateClickListener listener;

    public void setBusinessAction(String action) {
        businessAction = action;
    }

    public void setListener(StepStateClickListener listener) {
        this.listener = listener;
    }

    public OrderDetailCloseRefundStateView(@NonNull Context context) {
        this(context, null);
    }

    public OrderDetailCloseRefundStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailCloseRefundStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_order_state_refund, this);
        // inflate with this as root returns this view itself, so both arguments are the same
        // object; the @BindView fields stay null until this call.
        ButterKnife.bind(rootView, this);
    }

    public void setSellerOrder(boolean isSellerOrder) {
        this.isSellerOrder = isSellerOrder;
    }

    /**
     * Each call resets the optional rows to their defaults, so the same view can be rebound
     * safely. rlRefuseRefundInfo is not reset, though: it stays shown if an earlier bind showed
     * it.
     */
    public void setOrderDetailBean(OrderDetailBean bean) {
        this.detailBean = bean;
        state = bean.getBusinessState();
        tvTimeRefundLabel.setVisibility(GONE);
        tvTimeRefund.setVisibility(GONE);
        tvSurplusTimeRefundState.setVisibility(GONE);
        tvApplyComplain.setVisibility(GONE);
        tvOnlineService.setVisibility(VISIBLE);
        tvOnlineService.setText("联系客服");
        rlAction.setVisibility(VISIBLE);
        tvOrderStateInfo.setText(bean.getBusinessStateName());
        businessAction = bean.getBusinessAction();
        // Apply time and reason are filled for every state, even those that then hide
        // llRefundInfo.
        showRefundInfo(bean);//退款申请相关信息
        // There is no default branch, so for any other state only the resets above apply.
        switch (bean.getBusinessState()) {
            case 4:
                //交易成功
                tvOrderStateDesc.setText("交易成功，平台已完成打款。 ");
                llRefundInfo.setVisibility(GONE);
                break;
            case 5:
                //交易关闭
                if (isSellerOrder) {
                    // Action code B05 selects the returned-request wording; an empty or any other
                    // action gives the buyer-closed text.
                    if (!TextUtils.isEmpty(businessAction) && businessAction.equals("B05")) {
                        tvOrderStateDesc.setText("您已退回订单申请");
                    } else {
                        tvOrderStateDesc.setText("买家已关闭交易");
                    }
                } else {
                    // Buyers get a plain prefix followed by a clickable tail that calls
                    // listener.backToMainPage().
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    if (!TextUtils.isEmpty(businessAction) && businessAction.equals("B05")) {
                        builder.append("卖家退回了订单申请,您可以重新购买或");
                    } else {
                        builder.append("已关闭交易，");
                    }
                    SpannableString spanServiceCall = new SpannableString("点击选择其他心仪服务 >");
                    // The clickable span covers the whole label, from index 0 to its length.
                    spanServiceCall.setSpan(new TextSpanUtil.Clickable(mContext, Color.parseColor("#FFF000"), false, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.backToMainPage();
                        }
                    }), 0, "点击选择其他心仪服务 >".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(spanServiceCall);
                    tvOrderStateDesc.setText(builder);
                    // LinkMovementMethod is what lets the TextView pass taps to its
                    // ClickableSpans, and the transparent highlight hides the pressed background.
                    tvOrderStateDesc.setHighlightColor(Color.TRANSPARENT);
                    tvOrderStateDesc.setMovementMethod(LinkMovementMethod.getInstance());
                }
                llRefundInfo.setVisibility(GONE);
                break;
            case 10:
                //买家申请退款中
                tvSurplusTimeRefundState.setVisibility(VISIBLE);
                if (isSellerOrder) {
                    // onViewClicked checks the same state-and-seller condition and turns this
                    // button into a jump to DealWithRefundActivity.
                    tvOnlineService.setText("处理退款");
                    tvOrderStateDesc.setText("买家发起退款申请");
                } else {
                    tvOnlineService.setText("联系客服");
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append("请与卖家协商处理本次退款，若无法解决可拨打客服电话：");
                    // The number comes from ShareCacheHelper, and the whole number is made
                    // tappable and calls listener.callServicePhone().
                    String phoneLabel = ShareCacheHelper.getContactPhone(mContext);
                    SpannableString phone = new SpannableString(phoneLabel);
                    phone.setSpan(new TextSpanUtil.Clickable(mContext, -1, false, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.callServicePhone();
                        }
                    }), 0, phoneLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(phone);//客服电话
                    tvOrderStateDesc.setText(builder);
                    tvOrderStateDesc.setHighlightColor(Color.TRANSPARENT);
                    tvOrderStateDesc.setMovementMethod(LinkMovementMethod.getInstance());

                }
                //退款倒计时
                countDownRefund();
                //显示退款相关信息
                llRefundInfo.setVisibility(VISIBLE);
                rlRefuseRefundInfo.setVisibility(GONE);
                break;
            case 11:
                //退款成功
                tvOrderStateDesc.setText("交易结束，平台已完成退款。");
                // State 11 is the only one that shows the refund-time label and value.
                tvTimeRefundLabel.setVisibility(VISIBLE);
                tvTimeRefund.setVisibility(VISIBLE);
                tvTimeRefund.setText(bean.getRefundTime());
                // rlAction is only hidden here and in state 21; each bind shows it again before
                // the switch.
                rlAction.setVisibility(GONE);
                //有驳回记录时显示驳回信息
                if (!TextUtils.isEmpty(bean.getRefundRejectTime())) {
                    // The rejection row is filled and shown only when the bean carries a non-empty
                    // reject time.
                    rlRefuseRefundInfo.setVisibility(VISIBLE);
                    tvTimeRefuseRefund.setText(bean.getRefundRejectTime());
                    tvReasonRefuseRefund.setText(bean.getRefundRejectReason());
                }
                break;
            case 12:
                //商家拒绝退款
                showRefuseRefundView();
                llRefundInfo.setVisibility(VISIBLE);
                rlRefuseRefundInfo.setVisibility(VISIBLE);
                tvOnlineService.setText("联系客服");
                tvTimeRefuseRefund.setText(bean.getRefundRejectTime());
                tvReasonRefuseRefund.setText(bean.getRefundRejectReason());
                break;
            case 21:
                rlAction.setVisibility(GONE);
                //落入 20、22 的处理
            case 20:
            case 22:
                showRefuseRefundView();
                llRefundInfo.setVisibility(VISIBLE);
                rlRefuseRefundInfo.setVisibility(VISIBLE);
                tvTimeRefuseRefund.setText(bean.getRefundRejectTime());
                tvReasonRefuseRefund.setText(bean.getRefundRejectReason());
                break;
        }
    }


    /**
     * Builds the description for states 12 and 20–22 from businessAction. For example, S2022 gives
     * the rejected-appeal sentence followed by a tappable 立即处理 > that calls
     * listener.showComplainDetail(), while any unlisted code falls to default, shows the phone
     * text and, for a buyer, reveals the complaint button.
     */
    private void showRefuseRefundView() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A switch on a null String throws NullPointerException, so null is mapped to the empty
        // string, which lands in default.
        switch (businessAction == null ? "" : businessAction) {
            case "C320":
            case "C220":
                // Sellers get the phone text; buyers get the appeal notice with a tappable 查看详情 >
                // link.
                if (isSellerOrder) {
                    createTelephoenString(builder);
                } else {
                    builder.append("您已发起申诉，平台将在1-2个工作日内与您联系，请保持手机通畅！");
                    SpannableString spanServiceCall = new SpannableString("查看详情 >");
                    spanServiceCall.setSpan(new TextSpanUtil.Clickable(mContext, Color.parseColor("#FFF000"), false, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.showComplainDetail();
                        }
                    }), 0, "查看详情 >".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(spanServiceCall);
                }
                break;
            case "S2022":
                builder.append("您发起的申诉由于部分原因已被驳回");
                SpannableString spanServiceCall = new SpannableString("立即处理 >");
                spanServiceCall.setSpan(new TextSpanUtil.Clickable(mContext, Color.parseColor("#FFF000"), false, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.showComplainDetail();
                    }
                }), 0, "立即处理 >".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spanServiceCall);
                break;
            case "S2021":
                builder.append("交易结束，平台已完成退款");
                break;
            // C204 and C340 behave exactly like any unlisted code.
            case "C204":
            case "C340":
            default:
                createTelephoenString(builder);
                if (!isSellerOrder) {
                    // tvApplyComplain was hidden at the start of the bind, so it shows only for a
                    // buyer on this path.
                    tvApplyComplain.setVisibility(VISIBLE);
                }
                break;
        }
        // These run after every branch, so the description is always replaced, and its spans are
        // always tappable.
        tvOrderStateDesc.setHighlightColor(Color.TRANSPARENT);
        tvOrderStateDesc.setMovementMethod(LinkMovementMethod.getInstance());
        tvOrderStateDesc.setText(builder);
    }

    /**
     * Appends a prefix, the tappable phone number and a closing sentence to the caller's builder;
     * both the seller C320/C220 branch and the default branch use it.
     */
    private void createTelephoenString(SpannableStringBuilder builder) {
        builder.append("若对该订单有疑问，可拨打客服电话：");
        String phoneLabel = ShareCacheHelper.getContactPhone(mContext);
        SpannableString phone = new SpannableString(phoneLabel);
        phone.setSpan(new TextSpanUtil.Clickable(mContext, -1, false, new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.callServicePhone();
            }
        }), 0, phoneLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(phone);//客服电话
        builder.append(" 寻求更多帮助或通过申诉通道获得帮助。 ");
    }

    private void countDownRefund() {
        // Hands the label and the bean's count times 1000 to the listener, which runs the timer;
        // for example, 3600 becomes 3600000. The 1000L makes the product long, so large counts do
        // not overflow int.
        listener.showRefundCountDownTimer(tvSurplusTimeRefundState, detailBean.getRefundCountdown() * 1000L);
    }

    private void showRefundInfo(OrderDetailBean bean) {
        tvTimeApplyRefund.setText(bean.getRefundApplyTime());
        tvReasonRefund.setText(bean.getRefundReason());
    }


    @OnClick(R.id.tv_online_service)
    public void onViewClicked() {
        // This is the same condition under which the button was relabelled 处理退款; every other case
        // asks the listener to contact service.
        if (state == 10 && isSellerOrder) {
            //买家申请退款中，卖家跳转到处理退款界面
            mContext.startActivity(new Intent(mContext, DealWithRefundActivity.class).putExtra("orderDetail", detailBean));
        } else {
            listener.callService();
        }
    }


    @OnClick(R.id.tv_apply_complain)
    public void onApplyComplain() {
        // The button is visible only for buyers on the default branch of showRefuseRefundView.
        listener.applyComplain();
    }
}
