/*
 * Result callbacks for confirming, deleting and submitting orders for checking. Each one carries a
 * success flag.
 */
package com.melvelio.monkey.module.service.orders;

import com.melvelio.monkey.base.IBaseMvpView;

public interface IOrderOperView extends IBaseMvpView {
    void confirmOrderBack(boolean isSuccess);

    void deleteOrderBack(boolean isSuccess);

    void submitOrderCheck(boolean isSuccess);
}
