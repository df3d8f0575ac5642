/*
 * Callbacks that OrderDetailPresenter uses to hand request results to the order-detail screen, on
 * top of the base MVP view's dialog methods.
 */
package com.melvelio.monkey.module.service.orders.detail.views;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.bean.orders.OrderDetailBean;
import com.melvelio.monkey.model.bean.service.AppealDetailBean;

public interface IOrderDetailView extends IBaseMvpView {

    /**
     * Receives null when the detail request fails or returns no data.
     */
    void showOrderDetailInfo(OrderDetailBean bean);

    void acceptOrderResult(boolean isSuccess);

    void confirmOrderBack(boolean isSuccess);

    void submitOrderCheck(boolean isSuccess);

    void appealDetail(AppealDetailBean bean);
}
