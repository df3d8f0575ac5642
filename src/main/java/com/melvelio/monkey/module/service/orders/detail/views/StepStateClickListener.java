/*
 * Callbacks an order-detail view uses to pass user actions to its host; OrderDetailStepStateView
 * calls confirmOrder, pay, applyToRefund, updateOrder, submitToCheck and callService from its
 * buttons.
 */
package com.melvelio.monkey.module.service.orders.detail.views;

import android.widget.TextView;

public interface StepStateClickListener {
    void confirmOrder(int state);//确认订单

    void pay();

    void applyToRefund();//申请退款

    void showRefundCountDownTimer(TextView countDown, long refundEndTime);

    void callServicePhone();

    void backToMainPage();

    void showComplainDetail();

    void applyComplain();

    void updateOrder();

    void submitToCheck();

    void callService();
}
