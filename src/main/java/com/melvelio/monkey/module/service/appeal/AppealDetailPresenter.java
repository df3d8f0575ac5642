/*
 * Issues the three network calls for the appeal detail screen and reports back through
 * IAppealDetailView. Each call shows a progress dialog first, and every callback path dismisses
 * it. Errors only dismiss the dialog. For the two accept calls an empty response still counts as
 * success and calls appealAgree. For the detail call, only onSuccess delivers data; an empty
 * response leaves the screen unfilled.
 */
package com.melvelio.monkey.module.service.appeal;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.service.AppealDetailBean;

import java.util.HashMap;
import java.util.Map;

public class AppealDetailPresenter implements IAppealDetailPresenter {
    /**
     * The view is held for the presenter's lifetime and used from the response callbacks.
     */
    private IAppealDetailView view;

    public AppealDetailPresenter(IAppealDetailView view) {
        this.view = view;
    }

    @Override
    public void getDetailByBizId(String bizId) {
        // Shown before the request; each of the three callbacks below dismisses it.
        view.showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("bizId", bizId);
        ApiRequest.getInstance()
                .post("public/complainInfo/getDetailByBizId", params, new ResponseCallback<AppealDetailBean>() {
                    @Override
                    public void onSuccess(AppealDetailBean data) {
                        view.dismissProgressDialog();
                        view.appealDetail(data);
                    }

                    @Override
                    public void onError(int code, ApiResponseBean apiResponseBean) {
                        view.dismissProgressDialog();
                    }

                    @Override
                    public void onEmptyData() {
                        view.dismissProgressDialog();
                    }
                });
    }

    @Override
    public void appealAgreeProject(String projectId) {
        view.showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        ApiRequest.getInstance()
                .post("project/projectRefundInfo/rejectRefundComplainAck", params, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        view.dismissProgressDialog();
                        view.appealAgree();
                    }

                    @Override
                    public void onError(int code, ApiResponseBean apiResponseBean) {
                        view.dismissProgressDialog();
                    }

                    @Override
                    public void onEmptyData() {
                        view.dismissProgressDialog();
                        view.appealAgree();
                    }
                });
    }

    @Override
    public void appealAgreeService(String productOrderId) {
        view.showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("productOrderId", productOrderId);
        ApiRequest.getInstance()
                .post("store/productOrderInfo/rejectRefundComplainAck", params, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        view.dismissProgressDialog();
                        view.appealAgree();
                    }

                    @Override
                    public void onError(int code, ApiResponseBean apiResponseBean) {
                        view.dismissProgressDialog();
                    }

                    @Override
                    public void onEmptyData() {
                        view.dismissProgressDialog();
                        view.appealAgree();
                    }
                });
    }
}
