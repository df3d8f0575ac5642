/*
 * Callback for the confirm-order dialog; it receives the dialog's order bean when the user
 * confirms or refuses.
 */
package com.melvelio.monkey.module.service.shop.dialog;

import com.melvelio.monkey.model.bean.orders.SoldOutOrderBean;

/**
 * 确认订单
 */
public interface ConfirmOrderListener {
    void confirmOrder(SoldOutOrderBean outOrderBean);

    void refuseOrder(SoldOutOrderBean outOrderBean);
}
