/*
 * Receives the code typed in PayPsdDialogUtil once it is complete.
 */
package com.melvelio.monkey.module.wallet.withdraw;

import com.melvelio.monkey.base.IBaseMvpView;

public interface InputView extends IBaseMvpView {

    void finishInput(String password);

}
