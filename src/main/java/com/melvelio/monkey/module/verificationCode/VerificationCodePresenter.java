/*
 * Presenter that turns the phone screen's input into two POST requests, one to send a code and one
 * to check it, and reports back through IVerificationCodeView. Each call checks its inputs first;
 * on an empty value it only toasts and returns, so no dialog opens and no request goes out.
 * Otherwise it opens the progress dialog, and every callback closes it before doing anything else.
 */
package com.melvelio.monkey.module.verificationCode;

import android.text.TextUtils;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends and checks SMS codes. validateType tells the server what the code is for: 0 register,
 * 1 forgotten password, 2 withdraw, 3 bind a phone.
 */
public class VerificationCodePresenter {

    private IVerificationCodeView view;

    public VerificationCodePresenter(IVerificationCodeView view) {
        this.view = view;
    }

    /**
     * userMobile is final because the callback hands it back to sendValidateCodeSuccess.
     */
    public void sendValidateCode(final String userMobile, int validateType) {
        // TextUtils.isEmpty is true for both null and an empty string.
        if (TextUtils.isEmpty(userMobile)) {
            view.showToast("手机号不能为空");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userMobile", userMobile);
        map.put("validateType", validateType);
        view.showProgressDialog();
        ApiRequest.getInstance().post(view, "public/validateCode/sendValidateCode", map, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.dismissProgressDialog();
                view.sendValidateCodeSuccess(userMobile);
            }

            @Override
            public void onError(int code, ApiResponseBean responseBean) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                // An answer with no data is handled exactly as a success, so the view still gets
                // sendValidateCodeSuccess.
                onSuccess(null);
            }
        });
    }

    public void verifyValidateCode(String userMobile, String validateCode, int validateType) {
        if (TextUtils.isEmpty(userMobile)) {
            view.showToast("手机号不能为空");
            return;
        }
        // Checked after the phone, so when both are empty only the phone message shows.
        if (TextUtils.isEmpty(validateCode)) {
            view.showToast("请输入验证码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userMobile", userMobile);
        map.put("validateCode", validateCode);
        map.put("validateType", validateType);
        view.showProgressDialog();
        ApiRequest.getInstance().post(view, "public/validateCode/verifyValidateCode", map, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.dismissProgressDialog();
                view.verifyValidateCodeSuccess();
            }

            @Override
            public void onError(int code, ApiResponseBean responseBean) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                // As with the send call, an answer with no data still counts as a passed check.
                onSuccess(null);
            }
        });
    }
}
