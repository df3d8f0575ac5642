/*
 * Submits a new service appeal for an order, with text and an optional image batch. Empty text is
 * rejected with a toast before any request. On success, or on an empty response, the view hears
 * commitSuccess. On an error the dialog is only dismissed.
 */
package com.melvelio.monkey.module.service.appeal;

import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

public class AppealPresenter implements IAppealPresenter {
    private IAppealView view;

    public AppealPresenter(IAppealView view) {
        this.view = view;
    }


    @Override
    public void appeal(String content, String imgBatchNo, String productOrderId) {
        // Stops before the progress dialog or any request when the explanation is missing.
        if (StringUtil.isNullOrEmpty(content)) {
            view.showToast("申诉说明不能为空");
            return;
        }
        view.showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        // The image batch key is sent only when a batch number exists. An appeal without pictures
        // omits it entirely instead of sending an empty value.
        if (!StringUtil.isNullOrEmpty(imgBatchNo))
            params.put("imgBatchNo", imgBatchNo);
        params.put("productOrderId", productOrderId);
        ApiRequest.getInstance()
                .post(view, "store/productOrderInfo/refundComplain", params, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        view.dismissProgressDialog();
                        view.commitSuccess();
                    }

                    @Override
                    public void onError(int code, ApiResponseBean apiResponseBean) {
                        view.dismissProgressDialog();
                    }

                    // An empty response body is treated as a successful submission.
                    @Override
                    public void onEmptyData() {
                        view.dismissProgressDialog();
                        view.commitSuccess();
                    }
                });

    }
}
