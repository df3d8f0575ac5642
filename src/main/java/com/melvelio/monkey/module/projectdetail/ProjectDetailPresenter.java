/*
 * Sends project-detail requests through the shared ApiRequest singleton and turns each answer into
 * a call on the view. Every public method builds a fresh HashMap of form parameters, posts it to a
 * path and passes the view along with a callback. The view is the only state, set once in the
 * constructor. getProjectDetail and getLimitApply handle data, errors and empty answers each in
 * their own way. closeProject, cancelEmploy and delayProject share resultCallback, which reduces
 * every outcome to a boolean for one view method.
 */
package com.melvelio.monkey.module.projectdetail;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.project.ProjectDetailBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a project for the detail screen and runs its state actions; each result goes back to the
 * view as a success flag.
 */
public class ProjectDetailPresenter implements IProjectDetailPresenter {

    /**
     * Target of every callback below; the shown code sets it once and never reassigns it.
     */
    private IProjectDetailView view;

    public ProjectDetailPresenter(IProjectDetailView view) {
        this.view = view;
    }

    /**
     * The detail screen passes the project number here.
     */
    @Override
    public void getProjectDetail(String projectNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("projectNo", projectNo);
        ApiRequest.getInstance().post(view, "project/projectInfo/detail", params, new ResponseCallback<ProjectDetailBean>() {
            @Override
            public void onSuccess(ProjectDetailBean data) {
                view.showProjectDetail(data);
            }

            // A failed load dismisses the dialog before showing the error, passing the server's
            // code on; the response body is not used.
            @Override
            public void onError(int code, ApiResponseBean responseBean) {
                view.dismissProgressDialog();
                view.showError(code);
            }

            // An answer without data counts as a failure and reaches showError with code 0.
            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
                view.showError(0);
            }
        });
    }

    @Override
    public void closeProject(String projectId, String reason) {
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("closeReason", reason);
        // The view method is passed as a Result, so closeProjectBack receives true on success or
        // empty data and false on any error.
        ApiRequest.getInstance().post(view, "project/projectInfo/closeProject", params, resultCallback(view::closeProjectBack));
    }

    /**
     * The server answers with the applications made today (applyCount) and the daily limit
     * (maxCount); the view is handed the limit first.
     */
    @Override
    public void getLimitApply(String projectId, String otherUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        view.showProgressDialog();
        ApiRequest.getInstance().post(view, "project/projectApply/connect", params, new ResponseCallback<Map<String, Integer>>() {
            @Override
            public void onSuccess(Map<String, Integer> data) {
                Integer applyCount = data.get("applyCount");
                Integer maxCount = data.get("maxCount");
                // If either key is missing, for example an answer of {"applyCount": 2} alone, the
                // lookup gives a null Integer and the case counts as an error, just like a failed
                // or empty answer.
                if (applyCount == null || maxCount == null) {
                    view.applyLimitCountError();
                } else {
                    view.applyLimitCount(maxCount, applyCount);
                }
            }

            @Override
            public void onError(int code, ApiResponseBean responseBean) {
                view.applyLimitCountError();
            }

            @Override
            public void onEmptyData() {
                view.applyLimitCountError();
            }
        });
    }

    @Override
    public void cancelEmploy(String projectId, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("userId", userId);
        ApiRequest.getInstance().post(view, "project/projectComfirm/cancelEmploy", params, resultCallback(view::cancelEmploy));
    }

    @Override
    public void delayProject(String projectId) {
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        ApiRequest.getInstance().post(view, "project/projectApply/delay", params, resultCallback(view::doDelayProjectResult));
    }

    /**
     * For actions whose answer carries no data: success or empty data is a success.
     */
    private ResponseCallback<Object> resultCallback(final Result result) {
        // A new callback is made per request and holds only the Result, so separate requests share
        // no state.
        return new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                result.result(true);
            }

            @Override
            public void onError(int code, ApiResponseBean responseBean) {
                // The error code and body are dropped; callers learn only that the action failed.
                result.result(false);
            }

            @Override
            public void onEmptyData() {
                result.result(true);
            }
        };
    }

    /**
     * It has one boolean method, so any view method taking a single boolean fits it as a method
     * reference, such as view::cancelEmploy.
     */
    private interface Result {
        void result(boolean success);
    }
}
