/*
 * Fetches one page of acceptance records for a project and passes the outcome to an
 * ICheckRecordView as a filled page, an empty result or an error code. Each call builds a fresh
 * request map and posts it asynchronously, so the next page is loaded by calling again with a
 * higher pageIndex.
 */
package com.melvelio.monkey.module.projectcheck;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.project.CheckRecordBean;

import java.util.HashMap;
import java.util.Map;

public class CheckRecordPresenter implements ICheckRecordPresenter{
    /**
     * Receives every callback for as long as the presenter lives.
     */
    private ICheckRecordView view;

    public CheckRecordPresenter(ICheckRecordView view) {
        this.view = view;
    }
    @Override
    public void getRecordList(String projectId, int pageIndex, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // The response is mapped to the paged record wrapper, and each callback branch calls a
        // different view method.
        ApiRequest.getInstance().post("project/projectAcceptanceInfo/getList", map, new ResponseCallback<BasePagerBean<CheckRecordBean>>() {
            @Override
            public void onSuccess(BasePagerBean<CheckRecordBean> result) {
                view.showRecordList(result);
            }

            @Override
            public void onEmptyData() {
                view.showProjectEmpty();
            }

            @Override
            public void onError(int errorCode, ApiResponseBean error) {
                view.showError(errorCode);
            }
        });
    }
}
