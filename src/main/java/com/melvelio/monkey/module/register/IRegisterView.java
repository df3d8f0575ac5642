/*
 * View contract for the registration screen: verification-code callbacks plus registration
 * success, password visibility and a Context.
 */
package com.melvelio.monkey.module.register;

import android.content.Context;

import com.melvelio.monkey.module.verificationCode.IVerificationCodeView;

interface IRegisterView extends IVerificationCodeView {
    void registerSuccess();

    void changePasswordVisiable();

    Context getContext();
}
