/*
 * Callbacks the presenter makes into the order screen: a page of orders, a failed load, a
 * confirmed cancellation, payment info for Alipay, or a failed payment.
 */
package com.melvelio.monkey.module.member;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.bean.orders.MemberOrdersBean;

import java.util.List;

public interface IMemberOrderView extends IBaseMvpView {

    void showMyOrders(List<MemberOrdersBean> orderList);

    void error(int errorCode);

    void cancelOrderBack(String orderId, int postion);

    void doAliPay(String orderInfo);

    void payFail(int errorCode);
}
