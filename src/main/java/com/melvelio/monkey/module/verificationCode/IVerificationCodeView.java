package com.melvelio.monkey.module.verificationCode;

import com.melvelio.monkey.base.IBaseMvpView;

/**
 * Results of sending and checking an SMS code.
 */
public interface IVerificationCodeView extends IBaseMvpView {
    void sendValidateCodeSuccess(String userMobile);

    void verifyValidateCodeSuccess();
}
