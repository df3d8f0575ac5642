/*
 * Fetches one page of the experts who applied to a project and hands the outcome to the view
 * passed in at construction. Each call posts pageIndex, pageSize and projectId to the apply-list
 * endpoint. A page comes back through showApplyListView, an empty result reaches that same method
 * as null, and a failure calls onError. The view must therefore treat null as "no more rows"
 * rather than as an error.
 */
package com.melvelio.monkey.module.apply;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.project.ProjectSpecialityBean;

import java.util.HashMap;
import java.util.Map;

public class ApplySpecialistPresenter implements IApplyPresenter
{
    /**
     * Set once in the constructor. Every callback below calls it whenever the request completes.
     */
    private IApplyListView view;

    public ApplySpecialistPresenter(IApplyListView view)
    {
        this.view = view;
    }

    @Override
    public void getApplyList(int pageIndex, int pageSize, String projectId)
    {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("projectId", projectId);
        ApiRequest.getInstance().post("project/projectRelation/getApplyList",
                                      params,
                                      new ResponseCallback<BasePagerBean<ProjectSpecialityBean>>() {
                                          @Override
                                          public void onSuccess(BasePagerBean<ProjectSpecialityBean> Bean) {
                                              view.showApplyListView(Bean);
                                          }

                                          @Override
                                          public void onError(int errorCode, ApiResponseBean responseBean) {
                                              view.onError();
                                          }

                                          @Override
                                          public void onEmptyData() {
                                              // An empty result is reported as a null page, not as
                                              // an error. The view's null branch is what ends
                                              // loading for this case.
                                              view.showApplyListView(null);
                                          }
                                      });
    }
}
