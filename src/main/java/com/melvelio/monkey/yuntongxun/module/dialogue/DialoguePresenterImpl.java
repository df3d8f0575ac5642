/*
 * Requests a conversation id for the cached current user as sender, a given receiver and a job. It
 * posts to the endpoint with businessType "1", then hands the resulting model to the view. A
 * progress dialog brackets the request.
 */
package com.melvelio.monkey.yuntongxun.module.dialogue;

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
     * Leaves view unset, but getDialoguleId calls view methods, so callers that request an id need
     * the two-argument constructor.
     */
    public DialoguePresenterImpl(Context mContext) {
        this.mContext = mContext;
    }

    public DialoguePresenterImpl(Context mContext, IDialogueView view) {
        this.view = view;
        this.mContext = mContext;
    }

    @Override
    public void getDialoguleId(String receivId, String jobId) {
        try {
            Map<String, Object> params = new HashMap<>();
            // The sender is always the locally cached current user, never a caller argument.
            params.put("sendId", ShareCacheHelper.getUserId(mContext));
            params.put("receivId", receivId);
            params.put("businessType", "1");
            params.put("jobId", jobId);
            // Shown before posting; onSuccess, onError and onEmptyData each dismiss it, so every
            // callback path closes the dialog.
            view.showProgressDialog();
            ApiRequest.getInstance().post("user/userAuth/completeUserIntro", params, new ResponseCallback<DialogueModel>() {
                @Override
                public void onSuccess(DialogueModel obj) {
                    view.dismissProgressDialog();
                    // Overwrites the receiver id with the requested one, so the view always gets
                    // the id the caller asked for.
                    obj.setReceiveUserId(receivId);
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
        } catch (Exception e) {
            // Catches only exceptions thrown while building the parameters or issuing the post.
            // Failures reported later go to onError instead.
            e.printStackTrace();
            view.dismissProgressDialog();
            view.showToast(e.getMessage());
        }
    }
}
