/*
 * Requests one page of a project's appeal records and passes the outcome to the view: a parsed
 * page goes to showRecordList, an error code to showError, and an empty payload to
 * showProjectEmpty. The presenter keeps no paging state of its own; the page index and page size
 * come from the caller on each call.
 */
package com.melvelio.monkey.module.projectappeal;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.project.AppealRecordBean;

import java.util.HashMap;
import java.util.Map;

public class AppealRecordPresenter implements IAppealRecordPresenter {

    private IAppealRecordView view;

    public AppealRecordPresenter(IAppealRecordView view) {
        this.view = view;
    }

    @Override
    public void getRecordList(int pageIndex, int pageSize, String projectId) {

        Map<String, Object> param = new HashMap<>();
        // Sent unchanged, so the caller alone decides which page comes back.
        param.put("pageIndex", pageIndex);
        param.put("pageSize", pageSize);
        param.put("projectId", projectId);
        ApiRequest.getInstance().post("project/projectComplainInfo/getList", param, new ResponseCallback<BasePagerBean<AppealRecordBean>>() {
            @Override
            public void onSuccess(BasePagerBean<AppealRecordBean> data) {
                view.showRecordList(data);
            }

            @Override
            public void onError(int code, ApiResponseBean responseBean) {
                view.showError(code);
            }

            @Override
            public void onEmptyData() {
                view.showProjectEmpty();
            }
        });
    }
}
