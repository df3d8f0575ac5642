/*
 * Carries the contract screen's two requests to the server through ApiRequest and routes each
 * reply back to the view. getContractDetail opens a progress dialog and posts the project id. On
 * success or empty data it hands the bean to showContractDetail; on error it closes the dialog and
 * shows a toast with the server message when one came back. disposeProject posts the project id
 * with the chosen state, reports the outcome from onEmptyData and calls disposeError on failure.
 */
package com.melvelio.monkey.module.projectcontract;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.project.ProjectContractDetailBean;

import java.util.HashMap;
import java.util.Map;

public class ProjectContractPresenter implements IContractPresenter {

    /**
     * The screen that receives every callback; it is also passed to ApiRequest with each request.
     */
    private IContractView view;


    public ProjectContractPresenter(IContractView view) {
        this.view = view;
    }

    @Override
    public void getContractDetail(String projectId) {
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        view.showProgressDialog();
        ApiRequest.getInstance().post(view, "project/projectComfirm/detail",
                params, new ResponseCallback<ProjectContractDetailBean>() {
                    @Override
                    public void onSuccess(ProjectContractDetailBean detailBean) {
                        view.dismissProgressDialog();
                        view.showContractDetail(detailBean);
                    }

                    @Override
                    public void onError(int errorCode, ApiResponseBean apiResponse) {
                        view.dismissProgressDialog();
                        // A null response gives no toast, only the closed dialog.
                        if (apiResponse != null) {
                            view.showToast(apiResponse.getMessage());
                        }
                    }

                    @Override
                    public void onEmptyData() {
                        view.dismissProgressDialog();
                        view.showContractDetail(null);
                    }
                });
    }

    @Override
    public void disposeProject(String projectId, final int state) {
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("state", state);
        ApiRequest.getInstance().post(view, "project/projectComfirm/dispose",
                params, new ResponseCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(int errorCode, ApiResponseBean apiResponse) {
                        view.disposeError();
                    }

                    @Override
                    public void onEmptyData() {
                        // State 1 (agree) becomes true and state 2 (reject) becomes false.
                        view.disposeProjectResult(state == 1);
                    }
                });
    }
}
