/*
 * One callback that reports whether an order action succeeded.
 */
package com.melvelio.monkey.module.service.orders;

import com.melvelio.monkey.base.IBaseMvpView;

public interface IOrderView extends IBaseMvpView {

    public void result(boolean isSuccess);
}
