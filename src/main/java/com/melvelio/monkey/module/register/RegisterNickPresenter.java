/*
 * Checks a nickname, posts it with an avatar value to the nickname endpoint, and tells the view
 * when this is done. Avatar uploads are handed to an UploadPresenter built on the same view. The
 * view's progress dialog is shown before each nickname request and closed in every nickname
 * callback.
 */
package com.melvelio.monkey.module.register;

import android.text.TextUtils;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.module.upload.UploadPresenter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Controller for setting nickname
 */
public class RegisterNickPresenter implements IRegisterNickPresenter {

    private IRegisterNickView view;
    private UploadPresenter uploadPresenter;

    public RegisterNickPresenter(IRegisterNickView view) {
        this.view = view;
        uploadPresenter = new UploadPresenter(view);
    }

    @Override
    public void submitNickName(String nickName, String userAvatar) {
        // A null or empty nickname shows a toast and returns without sending a request.
        if(TextUtils.isEmpty(nickName)){
            view.showToast("昵称不能为空");
            return;
        }

        // Length counts UTF-16 chars, so a 10-char name passes and an 11-char name is rejected.
        if(nickName.length()>10){
            view.showToast("昵称须在10字以内");
            return;
        }

        view.showProgressDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("nickName",nickName);
        map.put("userAvatar",userAvatar);
        ApiRequest.getInstance().post(view, "user/userAuth/submitNickname", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.dismissProgressDialog();
                view.setNickNameSuccess();
            }

            @Override
            public void onError(int code, ApiResponseBean apiResponse) {
                view.dismissProgressDialog();
            }

            // An empty response body is treated as success, the same as onSuccess.
            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
                view.setNickNameSuccess();
            }
        });
    }

    @Override
    public void uploadAvatar(File file) {
        // This method opens the dialog but does not close it.
        view.showProgressDialog();
        uploadPresenter.upload("1106", "", 0, new File[]{file});
    }
}
