/*
 * Posts a project's acceptance submission and reports the outcome to its view. A progress dialog
 * is shown before the request and dismissed in each callback. Success and empty responses both
 * count as submitted, while errors only dismiss the dialog.
 */
package com.melvelio.monkey.module.projectcommitcheck;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

public class ProjectCommitCheckPresenter implements IProjctCommitCheckPresenter {

    /**
     * Receives progress and success callbacks; set once in the constructor.
     */
    private IProjectCommitCheckView view;

    public ProjectCommitCheckPresenter(IProjectCommitCheckView view) {
        this.view = view;
    }

    @Override
    public void commitCheck(String projectId, String submitWay, String otherDescription) {
        // The request body carries the project id, submit way and description under these three
        // keys.
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        map.put("submitWay", submitWay);
        map.put("otherDescription", otherDescription);
        view.showProgressDialog();
        ApiRequest.getInstance().post("project/projectAcceptanceInfo/submit", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                view.dismissProgressDialog();
                view.commitSuccess();
            }

            @Override
            public void onError(int errCode, ApiResponseBean result) {
                // No message is shown here; the screen stays open with its input, so the user can
                // submit again.
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
                view.commitSuccess();
            }
        });
    }
}
