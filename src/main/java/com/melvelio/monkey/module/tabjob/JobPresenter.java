/*
 * Turns the fragment's list requests into one paged POST to the project list endpoint and hands
 * the result back to the IJobView it was built with. The two public entry points differ only in
 * relationType: "1|3" for the user's own projects and "2" for applications. The same value then
 * decides which view method receives a successful page. Errors pass only their code to
 * view.onError.
 */
package com.melvelio.monkey.module.tabjob;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.job.JobBean;

import java.util.HashMap;
import java.util.Map;

public class JobPresenter implements IJobPresenter {

    private IJobView view;

    public JobPresenter(IJobView view) {
        this.view = view;
    }

    @Override
    public void getMyProjectList(int pageIndex, int pageSize, String projectState) {
        String relationType = "1|3";
        getMyProject(relationType, projectState, pageIndex);
    }

    @Override
    public void getMyApplyProjectList(int pageIndex, String projectState) {

        String relationType = "2";
        getMyProject(relationType, projectState, pageIndex);
    }

    /**
     * relationType is final so the anonymous callback can read it. The request always asks for 20
     * rows per page, which matches the fragment's pageSize.
     */
    private void getMyProject(final String relationType, String projectState, int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("relationType", relationType);
        params.put("projectState", projectState);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 20);
        ApiRequest.getInstance().post("project/projectInfo/myProjectList", params, new ResponseCallback<BasePagerBean<JobBean>>() {
            @Override
            public void onEmptyData() {

            }

            @Override
            public void onSuccess(BasePagerBean<JobBean> response) {
                if (relationType.equals("2")) {
                    view.showMyApplyProject(response);
                } else {
                    view.showMyProject(response);
                }
            }

            @Override
            public void onError(int code, ApiResponseBean rawResponse) {
                view.onError(code);

            }
        });
    }
}
