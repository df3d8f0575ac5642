/*
 * Requests a conversation id for the cached current user and a receiver uid. It posts to the same
 * endpoint as the job-aware variant, but sends no jobId. The progress dialog is shown before
 * posting and dismissed by each of the three callbacks. Unlike that variant, it has no try/catch,
 * and it passes the returned model to the view unchanged.
 */
package com.melvelio.monkey.yuntongxun.module.dialogueid;

import android.content.Context;

import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

public class DialoguePresenterImpl implements DialoguePresenter {

    private IDialogueView view;
    private Context mContext;

    /**
     * Leaves view unset; getDialoguleId calls methods on view, so use the two-argument constructor
     * before requesting.
     */
    public DialoguePresenterImpl(Context mContext) {
        this.mContext = mContext;
    }

    public DialoguePresenterImpl(Context mContext, IDialogueView view) {
        this.view = view;
        this.mContext = mContext;
    }

    @Override
    public void getDialoguleId(String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("sendId", ShareCacheHelper.getUserId(mContext));
        params.put("receivId", uid);
        params.put("businessType", "1");
        view.showProgressDialog();
        ApiRequest.getInstance().post("user/userAuth/completeUserIntro", params, new ResponseCallback<DialogueModel>() {
            @Override
            public void onSuccess(DialogueModel obj) {
                view.dismissProgressDialog();
                // The receiver id is whatever the response carries and is not replaced with uid
                // here.
                view.success(obj);
            }

            @Override
            public void onError(int code, ApiResponseBean bean) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
            }
        });
    }
}
