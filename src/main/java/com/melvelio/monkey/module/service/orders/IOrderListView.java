/*
 * Callbacks for a paged order list. The view is told to show one page of orders, to handle an
 * error, or to handle an empty response.
 */
package com.melvelio.monkey.module.service.orders;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.service.OrdersBean;

public interface IOrderListView extends IBaseMvpView {
    void showOrders(BasePagerBean<OrdersBean> bean);

    void onError();

    void onResponseEmpty();
}
