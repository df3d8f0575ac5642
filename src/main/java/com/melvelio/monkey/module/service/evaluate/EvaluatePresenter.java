/*
 * Validates an order rating and posts it to the server. appraiseProductOrder checks the three
 * sub-scores in order and then the text, stopping with a toast at the first missing item. Valid
 * input is sent as a map while a progress dialog shows. Each reply dismisses the dialog and calls
 * view.result: an error reports false, and both a normal reply and an empty-data reply report
 * true.
 */
package com.melvelio.monkey.module.service.evaluate;

import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

public class EvaluatePresenter implements IEvaluatePresenter {

    private IEvaluateView view;


    public EvaluatePresenter(IEvaluateView serverDetailsView) {
        view = serverDetailsView;
    }

    @Override
    public void appraiseProductOrder(String productOrderId, int overallScore, float speedScore, float qualityScore, float attitudeScore, String content) {
        // A score of exactly 0 means the bar was never set. Because the checks run speed, quality,
        // attitude and then content, only the first missing item is reported.
        if (speedScore == 0) {
            view.showToast("请对服务速度进行评分");
            return;
        }
        if (qualityScore == 0) {
            view.showToast("请对服务质量进行评分");
            return;
        }
        if (attitudeScore == 0) {
            view.showToast("请对服务态度进行评分");
            return;
        }
        if (StringUtil.isNullOrEmpty(content)) {
            view.showToast("聊聊这次交易您的感受吧");
            return;
        }


        // productOrderId and overallScore are not checked, so a null id is sent as it is.
        Map<String, Object> map = new HashMap<>();
        map.put("productOrderId", productOrderId);
        map.put("overallScore", overallScore);
        map.put("speedScore", speedScore);
        map.put("qualityScore", qualityScore);
        map.put("attitudeScore", attitudeScore);
        map.put("content", content);


        view.showProgressDialog();
        // The response body is never read; only which callback fires decides the result.
        ApiRequest.getInstance().post("store/productOrderInfo/appraiseProductOrder", map, new ResponseCallback<BasePagerBean<String>>() {
            @Override
            public void onSuccess(BasePagerBean<String> response) {
                view.dismissProgressDialog();
                view.result(true);
            }

            @Override
            public void onError(int code, ApiResponseBean bean) {
                view.dismissProgressDialog();
                view.result(false);
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
                // Empty data is counted as success, so the screen still closes and the order list
                // refreshes.
                view.result(true);
            }
        });
    }
}
