/*
 * Loads the acceptance detail for one project and hands a successful result to the view's
 * getDetail. Empty and error responses make no view call.
 */
package com.melvelio.monkey.module.projectcheck;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.project.CheckRecordBean;

import java.util.HashMap;
import java.util.Map;

public class ProjectCheckDetailPresenter implements IProjctCheckDetailPresenter {
    /**
     * The screen that receives the loaded record.
     */
    private IProjectCheckDetailView view;

    public ProjectCheckDetailPresenter(IProjectCheckDetailView view) {
        this.view = view;
    }

    @Override
    public void getDetail(String projectId) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        // The response body is mapped straight to a single CheckRecordBean, the same type the
        // record-list pages hold.
        ApiRequest.getInstance().post("project/projectAcceptanceInfo/detail", map, new ResponseCallback<CheckRecordBean>() {
            @Override
            public void onSuccess(CheckRecordBean result) {
                view.getDetail(result);
            }

            @Override
            public void onEmptyData() {

            }

            @Override
            public void onError(int errorCode, ApiResponseBean error) {

            }
        });
    }
}
