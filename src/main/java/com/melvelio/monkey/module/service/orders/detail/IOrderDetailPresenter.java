/*
 * Declares order-detail presenter calls on top of IOrderOperPresenter: getOrderDetail, acceptOrder
 * and getDetailByBizId, each taking an order id string.
 */
package com.melvelio.monkey.module.service.orders.detail;

import com.melvelio.monkey.module.service.orders.IOrderOperPresenter;

public interface IOrderDetailPresenter extends IOrderOperPresenter {

    /**
     * 根据订单id获取订单详情
     */
    void getOrderDetail(String orderId);

    void acceptOrder(String orderId);

    void getDetailByBizId(String orderId);
}
