/*
 * Shows the current step of a service order for either the buyer or the seller: a step indicator,
 * a state name, a description and up to two action buttons. setOrderState stores the numeric state
 * and the role and redraws the step indicator. setOrderInfo then reads the state from an
 * OrderDetailBean and picks the button label and description for that role. Taps on the buttons
 * become calls on the StepStateClickListener, chosen by state and role. setOrderState should come
 * before setOrderInfo, because setOrderInfo reads the role it stores, and the listener must be set
 * before any tap because the handlers call it directly.
 */
package com.melvelio.monkey.module.service.orders.detail.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.stepview.StepView;
import com.melvelio.monkey.model.StepBean;
import com.melvelio.monkey.model.bean.orders.OrderDetailBean;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailStepStateView extends FrameLayout {


    private StepStateClickListener clickListener;

    public void setClickListener(StepStateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Description texts for the buyer and seller in states 1 to 3; setOrderInfo chooses among them
     * by state and role.
     */
    private static final String BUYER_ORDER_WAIT_PAY = "如果双方已确定价格，你可以付款，金额将托管至巨牛汇担保交易。\n" +
            "如有价格或交付时间变动，请联系卖家进行修改。";
    private static final String BUYER_ORDER_ON_SERVICE = "如果卖家迟迟未完成服务，你可以联系卖家尽快完成服务。\n" +
            "若你遇到问题请与卖家协商处理，若无法解决可申请退款。";
    private static final String BUYER_ORDER_FOR_ACCEPTANCT = "如果已收到服务，且对服务满意，你可以确认验收平台将打款给卖家。\n" +
            "如果对本次服务不满意请与卖家协商解决，若有问题可申请退款。 ";
    private static final String SELLER_ORDER_ON_SERVICE = "买家已付款，请尽快完成本次服务，服务完成后请提交验收。\n" +
            "本次服务的金额托管至巨牛汇，服务结束且双方满意后平台将打款至你的账户。";
    private static final String SELLER_ORDER_FOR_ACCEPTANCE = "如果买家迟迟未完成验收确认，你可以联系买家尽快完成确认。\n" +
            "若对该订单有疑问，可拨打客服电话：000-0000000寻求更多帮助。 ";

    /**
     * Four step labels per role, one for each state from 0 to 3. initStepView matches them to
     * states by array position, so their order must follow the state numbers.
     */
    private String [] sellerOrderSteps = {"承接服务","托管服务金","服务中","验收打款"};
    private String [] buyerOrderSteps = {"购买服务","托管服务金","服务中","验收打款"};
    /**
     * Numeric order state. setOrderState sets it, setOrderInfo overwrites it from the bean, and
     * both click handlers read it.
     */
    private int state;
    private boolean isSellerOrder;
    private Context mContext;
    private List<StepBean> stepBeans = new ArrayList<>();
    private String businessAction;


    @BindView(R.id.label_current_order_state)
    TextView labelCurrentOrderState;
    @BindView(R.id.order_state_step_view)
    StepView orderStateStepView;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_step_desc)
    TextView tvStepDesc;
    @BindView(R.id.tv_order_step_action)
    TextView tvOrderStepAction;
    @BindView(R.id.tv_order_confirm_action)
    TextView tvOrderConfirmAction;

    public OrderDetailStepStateView(@NonNull Context context) {
        this(context, null);
    }

    public OrderDetailStepStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this FrameLayout and binds the annotated fields to views in it, so
     * the fields are usable once construction ends.
     */
    public OrderDetailStepStateView(@NonNull Context context,
                                    @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View inflate = inflate(mContext, R.layout.layout_state_order_detail, this);
        ButterKnife.bind(this, inflate);
    }

    /**
     * The role is stored before initStepView runs, so the right set of step labels is chosen.
     */
    public void setOrderState(int state, boolean isSellerOrder) {
        this.state = state;
        this.isSellerOrder = isSellerOrder;
        initStepView(isSellerOrder);
    }

    public void setBusinessAction(String businessAction) {
        this.businessAction = businessAction;

    }

    /**
     * Resets both buttons to the default first (action visible, confirm hidden), so a repeated
     * call with a new state does not keep the previous visibility.
     */
    public void setOrderInfo(OrderDetailBean orderDetail) {
        tvOrderState.setText(orderDetail.getBusinessStateName());
        state = orderDetail.getBusinessState();
        tvOrderStepAction.setVisibility(VISIBLE);
        tvOrderConfirmAction.setVisibility(GONE);

        // Cases 0 to 3 are the in-progress states. Any other value, for example 4, hides the
        // action button and shows the completion text.
        switch (state) {
            case 0:
                // Only the seller gets a confirm-order action in state 0; the buyer has no button
                // and only sees the waiting text.
                if ((isSellerOrder)) {
                    tvOrderStepAction.setText("确认订单");
                    tvOrderStepAction.setVisibility(VISIBLE);
                } else {
                    tvOrderStepAction.setVisibility(GONE);
                }
                String wait_for_confir_desc = isSellerOrder ?
                        "如果本次服务价格与出售价不同，请与买家协商一致后确认订单。" :
                        "请与卖家联系尽快确认订单";
                tvStepDesc.setText(wait_for_confir_desc);
                break;
            // The buyer's label and text are the defaults; the seller overrides both.
            case 1:
                String wait_pay = "付款";
                String wait_pay_desc = BUYER_ORDER_WAIT_PAY;
                if ((isSellerOrder)) {
                    wait_pay = "修改订单";
                    wait_pay_desc = "你已确认订单，等待买家付款。";
                }
                tvOrderStepAction.setText(wait_pay);
                tvStepDesc.setText(wait_pay_desc);
                break;
            case 2:
                String on_service = "申请退款";
                String on_service_desc = BUYER_ORDER_ON_SERVICE;
                if ((isSellerOrder)) {
                    on_service = "提交验收";
                    on_service_desc = SELLER_ORDER_ON_SERVICE;
                }
                tvOrderStepAction.setText(on_service);
                tvStepDesc.setText(on_service_desc);
                break;
            // Only the buyer in state 3 sees the confirm button, whose tap goes to
            // onConfirmOrderClicked.
            case 3:
                String wait_acc ;
                String acc_desc;
                if ((isSellerOrder)) {
                    wait_acc = "联系客服";
                    acc_desc = SELLER_ORDER_FOR_ACCEPTANCE;
                }else {
                    wait_acc = "申请退款";
                    tvOrderConfirmAction.setVisibility(VISIBLE);
                    acc_desc = BUYER_ORDER_FOR_ACCEPTANCT;
                }

                tvOrderStepAction.setText(wait_acc);
                tvStepDesc.setText(acc_desc);
                break;
            default:
                tvOrderStepAction.setVisibility(GONE);
                tvStepDesc.setText("交易成功，平台已完成打款。 ");
                break;

        }
    }

    /**
     * Builds one StepBean per label: positions up to and including the state get 0, later
     * positions get -1. With state 2, the first three get 0 and the last gets -1; a negative state
     * marks all four -1. For a state of 4 or more the list is cleared, but the step view is not
     * given the new list or redrawn.
     */
    private void initStepView(boolean isSellerOrder) {
        String[] stepTexts;
        if (isSellerOrder) {
            stepTexts = sellerOrderSteps;
        }else {
            stepTexts = buyerOrderSteps;
        }

        int state = this.state;

        LogUtil.e(">>>>>>>>>>>>>>>>>>>" + "  state = " + this.state + "  <<<<<<<<<<<<<<<<<<<<");
        stepBeans.clear();
        if (this.state < 4) {
            for (int i = 0; i < stepTexts.length; i++) {

                if (i <= state) {
                    StepBean stepBean = new StepBean(stepTexts[i], 0);
                    stepBeans.add(stepBean);
                } else {
                    StepBean stepBean = new StepBean(stepTexts[i], -1);
                    stepBeans.add(stepBean);
                }

            }
            //设置文字集合
            orderStateStepView.setStepViewTexts(stepBeans);
            //刷新区域
            orderStateStepView.ondrawIndicator();
        }

    }

    /**
     * Dispatch follows setOrderInfo's labels. State 0 calls confirmOrder for either role, states 1
     * to 3 call the role's own action, and any other state does nothing.
     */
    @OnClick(R.id.tv_order_step_action)
    public void onStepActionClicked() {
        switch (state) {
            case 0:
                clickListener.confirmOrder(state);
                break;
            case 1:
                if (isSellerOrder){
                    clickListener.updateOrder();
                }else {
                    clickListener.pay();
                }
                break;
            case 2:
                if (isSellerOrder){
                    clickListener.submitToCheck();
                }else {
                    clickListener.applyToRefund();
                }
                break;
            case 3:
                if (isSellerOrder){
                    clickListener.callService();
                }else {
                    clickListener.applyToRefund();
                }
                break;
        }
    }


    /**
     * The confirm button is made visible only for the buyer in state 3, so confirmOrder gets 3
     * here, while the step button passes 0.
     */
    @OnClick(R.id.tv_order_confirm_action)
    public void onConfirmOrderClicked() {

        clickListener.confirmOrder(state);
    }
}
