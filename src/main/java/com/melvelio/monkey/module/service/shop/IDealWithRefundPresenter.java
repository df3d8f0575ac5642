/*
 * Declares the refund screen's two requests: load an order and submit a decision.
 */
package com.melvelio.monkey.module.service.shop;

public interface IDealWithRefundPresenter {

    void getOrderDetail(String uuid);

    void processRefundApply(String productOrderId, int state, String reason);
}
