/*
 * Declares confirming an order with an evaluate amount, and submitting an order for checking.
 */
package com.melvelio.monkey.module.service.orders;

public interface IOrderOperPresenter {
    void confirmOrder(String orderId, int evaluateBanpmount);

    void submitBuyerToCheckOrder(String orderId);
}
