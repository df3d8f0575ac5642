/*
 * Operations the order screen asks of its presenter: paging, cancelling and repaying orders.
 */
package com.melvelio.monkey.module.member;

public interface IMemberOrderPresenter {

    void onGetMemberOrders(int pageIndex, int pageSize);

    void onCancelOrder(String orderId, int postion);

    void doPay(String projectId);

}
