/*
 * View callbacks for a paged list of sold orders and for the boolean results of confirming an
 * order, submitting an order check and deleting an order.
 */
package com.melvelio.monkey.module.service.shop.fragment.view;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.orders.SoldOutOrderBean;

public interface IOrderListView extends IBaseMvpView {
    void showOrderList(BasePagerBean<SoldOutOrderBean> result);
    void confirmOrderBack(boolean b);
    void submitOrderCheck(boolean b);
    void deleteOrderBack(boolean b);
}
