/*
 * Screen-side callbacks of the refund flow: the loaded order, null on failure, and whether a
 * submission succeeded.
 */
package com.melvelio.monkey.module.service.shop;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.bean.orders.OrderDetailBean;

public interface IDealWithRefundView extends IBaseMvpView {
    void showOrderRefundInfo(OrderDetailBean orderDetailBean);

    void processRefundResult(boolean isSuccess);
}
