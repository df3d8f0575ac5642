/*
 * Submits a withdrawal with code, amount, account and name.
 */
package com.melvelio.monkey.module.wallet.withdraw;

public interface IWithdrawPresenter {
    void withdraw(String verifyCode,String amount,String account,String name );
}
