/*
 * Declares the single reset call that a password screen makes to its presenter.
 */
package com.melvelio.monkey.module.password;

public interface IResetPassPresenter {

    void submitReset(String userMobile, String newPassword, String againPassword,
                     String validateCode);

}
