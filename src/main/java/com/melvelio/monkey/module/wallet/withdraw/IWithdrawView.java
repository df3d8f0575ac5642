/*
 * View contract told when a withdrawal request succeeds.
 */
package com.melvelio.monkey.module.wallet.withdraw;

import com.melvelio.monkey.base.IBaseMvpView;

public interface IWithdrawView extends IBaseMvpView {

    void success();

}
