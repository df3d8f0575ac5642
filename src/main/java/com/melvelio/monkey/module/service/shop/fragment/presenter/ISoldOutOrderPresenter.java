/*
 * Adds paged order listing and order deletion to the order operations inherited from
 * IOrderOperPresenter.
 */
package com.melvelio.monkey.module.service.shop.fragment.presenter;

import com.melvelio.monkey.module.service.orders.IOrderOperPresenter;

public interface ISoldOutOrderPresenter extends IOrderOperPresenter {

    void getMyOrderList(int pageNum, int limit, int queryType, int queryTab);

    void deleteOrder(String orderId);
}
