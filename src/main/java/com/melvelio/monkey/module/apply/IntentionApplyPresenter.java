/*
 * Validates an expert's intention application and posts it to the server, then reports the outcome
 * through IntentionApplyView. The checks run in a fixed order and stop at the first failure with a
 * single toast. Only when every check passes does it show progress and send the request.
 */
package com.melvelio.monkey.module.apply;

import android.text.TextUtils;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

public class IntentionApplyPresenter implements IIntentionApplyPresenter {

    private IntentionApplyView view;

    public IntentionApplyPresenter(IntentionApplyView view) {
        this.view = view;
    }

    @Override
    public void submitApplyProject(String projectId, boolean isCheck, String applyDesc, String projectOffer) {
        // Order matters here: if both the offer and the description are empty, the user sees only
        // the offer message.
        if (TextUtils.isEmpty(projectOffer)) {
            view.showToast("报价不能为空");
            return;
        }

        // This is an exact string match, so "0" stops here while "0.0" goes on to the next checks.
        if(projectOffer.equals("0")){
            view.showToast("请输入有效数字");
            return;
        }

        if (TextUtils.isEmpty(applyDesc)) {
            view.showToast("申请说明不能为空");
            return;
        }

        if (!isCheck) {
            view.showToast("请阅读并同意签署《示例平台三方服务合同》");
            return;
        }

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("projectId", projectId);
        paramMap.put("applyDesc", applyDesc);
        paramMap.put("projectOffer", projectOffer);

        view.showProgressDialog();
        ApiRequest.getInstance().post(view, "project/projectApply/save", paramMap, new ResponseCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean isSuccess) {
                view.onApplyCallback(isSuccess);
            }

            // Every error code maps to false, and the response body is not passed on.
            @Override
            public void onError(int code, ApiResponseBean responseBean) {
                view.onApplyCallback(false);
            }

            // A reply with no data is reported to the view as a success.
            @Override
            public void onEmptyData() {
                view.onApplyCallback(true);
            }
        });
    }
}
