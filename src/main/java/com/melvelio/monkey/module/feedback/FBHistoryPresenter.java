/*
 * Loads a user's feedback records for a view. Each method puts paging values into a parameter map,
 * and adds a feedback id for the detail call. It posts the map through the shared ApiRequest
 * instance and sends each outcome to the view: a page of FBHistoryBean items goes to
 * showFeedBackList, an error code to showError, and an empty result to showProjectEmpty. The list
 * and the detail request use the same three view methods, so the view cannot tell from the
 * callback which request answered.
 */
package com.melvelio.monkey.module.feedback;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.feedback.FBHistoryBean;

import java.util.HashMap;
import java.util.Map;

public class FBHistoryPresenter implements IFBHistoryPresenter {
    /**
     * Kept for the presenter's whole life, because every callback below writes into it when a
     * response arrives.
     */
    private IFBHistoryView view;

    public FBHistoryPresenter(IFBHistoryView view) {
        this.view = view;
    }

    @Override
    public void getFeedBackList(int pageIndex, int pageSize ) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageIndex", pageIndex);
        param.put("pageSize", pageSize);

        ApiRequest.getInstance().post("public/feedbackInfo/myFeedbackList", param, new ResponseCallback<BasePagerBean<FBHistoryBean>>() {

            @Override
            public void onSuccess(BasePagerBean<FBHistoryBean> data) {
                view.showFeedBackList(data);
            }

            @Override
            public void onError(int errorCode,  ApiResponseBean responseBean) {
                // Only the error code reaches the view; the response bean is dropped.
                view.showError(errorCode);
            }

            @Override
            public void onEmptyData() {
                view.showProjectEmpty();
            }
        });
    }

    @Override
    public void getFeedBackDetail(String feedbackId, int pageIndex, int pageSize) {
        Map<String, Object> param = new HashMap<>();
        param.put("feedbackId", feedbackId);
        param.put("pageIndex", pageIndex);
        param.put("pageSize", pageSize);

        // The detail request returns the same paged type as the list, so its items reach the view
        // the same way.
        ApiRequest.getInstance().post("public/feedbackInfo/detail", param, new ResponseCallback<BasePagerBean<FBHistoryBean>>() {

            @Override
            public void onSuccess(BasePagerBean<FBHistoryBean> data) {
                view.showFeedBackList(data);
            }

            @Override
            public void onError(int errorCode,  ApiResponseBean responseBean) {
                view.showError(errorCode);
            }

            @Override
            public void onEmptyData() {
                view.showProjectEmpty();
            }
        });
    }
}
