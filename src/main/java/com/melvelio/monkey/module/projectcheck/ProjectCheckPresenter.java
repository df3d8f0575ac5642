/*
 * Submits an acceptance decision and shows a progress dialog around the request. The dialog
 * appears before posting and is dismissed in every callback. Success and empty responses both tell
 * the view the commit went through, while an error only dismisses the dialog and leaves the screen
 * open.
 */
package com.melvelio.monkey.module.projectcheck;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

public class ProjectCheckPresenter implements IProjctCheckPresenter {
    private IProjectCheckView view;

    public ProjectCheckPresenter(IProjectCheckView view) {
        this.view = view;
    }
    @Override
    public void commitCheck(String acceptanceId, String rejectReason, String state) {
        Map<String, Object> map = new HashMap<>();
        map.put("acceptanceId", acceptanceId);
        map.put("rejectReason", rejectReason);
        map.put("state", state);
        view.showProgressDialog();
        // The result is typed as String but never read; only which callback runs matters.
        ApiRequest.getInstance().post("project/projectAcceptanceInfo/validateAcceptance", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.dismissProgressDialog();
                view.commitCheck();
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
                view.commitCheck();
            }

            @Override
            public void onError(int errorCode, ApiResponseBean error) {
                view.dismissProgressDialog();
            }
        });
    }
}
