/*
 * Checks the two password entries in a fixed order and stops at the first problem with a toast.
 * Once they pass, it posts the mobile number, hashed password and code to the reset endpoint. The
 * response callback then calls the view's resetDone or resetFail.
 */
package com.melvelio.monkey.module.password;

import android.text.TextUtils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.utils.MD5Util;
import com.melvelio.monkey.utils.RegularUtil;

import java.util.HashMap;
import java.util.Map;

public class ResetPassPresenter implements IResetPassPresenter {

    private IResetPassView view;


    public ResetPassPresenter(IResetPassView view) {
        this.view = view;
    }

    @Override
    public void submitReset(final String userMobile, String newPassword, String againPassword, String validateCode) {
        // The checks run in order: empty, invalid format, empty confirmation, mismatch. userMobile
        // and validateCode are not checked here.
        if (TextUtils.isEmpty(newPassword)) {
            view.showToast("请输入密码");
            return;
        }
        if (!RegularUtil.isValidPassWord(newPassword)) {
            view.showToast(view.getContext().getString(R.string.toast_invalid_pass));
            return;
        }
        if (TextUtils.isEmpty(againPassword)) {
            view.showToast("请再次输入密码");
            return;
        }
        if (!againPassword.equals(newPassword)) {
            view.showToast("密码输入不一致");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("userMobile", userMobile);
        // the password is hashed together with the mobile number before sending
        params.put("newPassword", MD5Util.getMD5Code(newPassword + userMobile));
        params.put("validateCode", validateCode);

        // The view is passed as the request's first argument along with the endpoint path and
        // parameter map.
        ApiRequest.getInstance().post(view, "user/userAuth/resetPwd", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                view.resetDone();
            }

            @Override
            public void onError(int errCode, ApiResponseBean oriBean) {
                view.resetFail();
            }

            // A response with no data is treated as success, so the screen still shows its success
            // message and closes.
            @Override
            public void onEmptyData() {
                view.resetDone();
            }
        });
    }
}
