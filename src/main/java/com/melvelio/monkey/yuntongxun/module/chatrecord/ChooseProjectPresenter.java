/*
 * Fetches pages of 20 projects for the chooser screen through ApiRequest and hands each response
 * to IChooseProjectView. Successes go to showMyProject and errors go to onError with their code.
 * Two lists are available: the current user's projects, filtered by relation and state, and a
 * given user's published projects.
 */
package com.melvelio.monkey.yuntongxun.module.chatrecord;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.job.JobBean;

import java.util.HashMap;
import java.util.Map;

public class ChooseProjectPresenter implements IChooseProjectPresenter {
    private IChooseProjectView view;

    public ChooseProjectPresenter(IChooseProjectView view) {
        this.view = view;
    }

    @Override
    public void getMyProjectList(int pageIndex) {
        // pageIndex and pageSize are sent as ints. relationType and the projectState string are
        // fixed filter values, passed as they stand.
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 20);
        params.put("relationType", 1);
        params.put("projectState", "2|5|6|7");
        ApiRequest.getInstance().post("project/projectInfo/myProjectList", params,
                new ResponseCallback<BasePagerBean<JobBean>>() {
                    @Override
                    public void onSuccess(BasePagerBean<JobBean>
                                                  data) {
                        view.showMyProject(data);
                    }

                    @Override
                    public void onError(int error, ApiResponseBean data) {
                        view.onError(error);
                    }

                    // Empty responses call neither view method.
                    @Override
                    public void onEmptyData() {

                    }
                }
        );
    }

    @Override
    public void getUserPulishList(String userId, int pageIndex) {
        // Same paging as getMyProjectList, but filtered only by the given userId.
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 20);
        params.put("userId", userId);
        ApiRequest.getInstance().post("project/projectInfo/getUserPulishList", params,
                new ResponseCallback<BasePagerBean<JobBean>>() {
                    @Override
                    public void onSuccess(BasePagerBean<JobBean>
                                                  data) {
                        view.showMyProject(data);
                    }

                    @Override
                    public void onError(int error, ApiResponseBean data) {
                        view.onError(error);
                    }

                    @Override
                    public void onEmptyData() {

                    }
                }
        );
    }
}
