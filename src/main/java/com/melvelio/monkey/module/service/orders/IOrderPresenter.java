/*
 * Order actions keyed by product order id: cancel, refund with a reason, delete and deliver.
 */
package com.melvelio.monkey.module.service.orders;

public interface IOrderPresenter {

    void cancelProductOrder(String productOrderId);

    void refund(String productOrderId, String reason);

    void delete(String productOrderId);

    void deliverProductOrder(String productOrderId);
}
