/*
 * Presenter contract to send and check a phone verification code and to submit registration.
 */
package com.melvelio.monkey.module.register;

public interface IRegisterPresenter {
    void submitRegister(String mobile, String password, String verifyCode);
    void sendValidateCode(String mobile);
    void checkValidateCode(String tel, String verifyingCode);
}
