/*
 * Callback contract through which refund screens receive the outcome of their request.
 */
package com.melvelio.monkey.module.projectdetail.refund;

import com.melvelio.monkey.base.IBaseMvpView;

public interface IProjectApplyRefundView extends IBaseMvpView {
    /**
     * 退款回调
     */
    void refundBack(boolean isOK);
}
