/*
 * Submits an appeal for a project. An empty description is rejected with a toast; otherwise it
 * shows a progress dialog and posts the description, an optional image batch number and the
 * project id. Each of the three callbacks dismisses the dialog. Success and an empty-data response
 * both report commitSuccess to the view, while an error only closes the dialog.
 */
package com.melvelio.monkey.module.projectappeal;

import android.content.Context;

import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

public class AppealPresenter implements IAppealPresenter {

    private IAppealView view;
    private Context mContext;

    public AppealPresenter(Context mContext, IAppealView view) {
        this.view = view;
        this.mContext = mContext;
    }

    @Override
    public void appeal(String content, String imgBatchNo,String projectId) {

        // Returns before the dialog is shown, so a rejected submission leaves no dialog to
        // dismiss.
        if (StringUtil.isNullOrEmpty(content)) {
            view.showToast("申诉说明不能为空");
            return;
        }

        view.showProgressDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("content", content);
        // The imgBatchNo key is left out of the request when the value is null or empty, rather
        // than sent blank.
        if (!StringUtil.isNullOrEmpty(imgBatchNo)) {
            param.put("imgBatchNo", imgBatchNo);
        }
        param.put("projectId", projectId);
        ApiRequest.getInstance().post("project/projectComplainInfo/refundComplain", param, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                view.dismissProgressDialog();
                view.commitSuccess();
            }

            @Override
            public void onError(int code, ApiResponseBean responseBean) {
                view.dismissProgressDialog();
            }

            // An empty payload is treated as a successful submission.
            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
                view.commitSuccess();
            }
        });
    }
}
