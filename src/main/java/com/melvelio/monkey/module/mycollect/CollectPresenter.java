/*
 * Sends a collect request for a shop or a question and reports the result to an ICollectView as a
 * collected flag plus the list position the caller passed in. Each request shows the view's
 * progress dialog before posting and dismisses it in every callback. The shop result is read from
 * the server's reply, while the question result comes from the flag the caller sent.
 */
package com.melvelio.monkey.module.mycollect;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melvelio.monkey.aspect.CheckLogin;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

public class CollectPresenter implements ICollectPresenter {
    /**
     * Receives the progress dialog calls and collectResult; set once in the constructor.
     */
    ICollectView view;

    public CollectPresenter(ICollectView view) {
        this.view = view;
    }

    @Override
    public void shopCollect(String businessId, String type, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("businessId", businessId);
        map.put("type",type);
        view.showProgressDialog();
        // Nothing reaches collectResult on error or empty data, so the caller's row keeps its
        // previous state.
        ApiRequest.getInstance().post("store/collectionInfo/collect", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String responseData) {
                view.dismissProgressDialog();
                JSONObject jsonObject = JSON.parseObject(responseData);
                // Collected only when the reply has "collectFlag" equal to the string "1"; for
                // example {"collectFlag":"0"} or a reply without the key both report false.
                view.collectResult(jsonObject.containsKey("collectFlag") && jsonObject.getString("collectFlag").equals("1"),position);

            }
            @Override
            public void onError(int errorCode, ApiResponseBean apiResponseBean) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
            }
        });
    }

    @CheckLogin//校验是否登录
    @Override
    public void questionCollect(final String questionId, final String collect, final int position) {

        Map<String, Object> map = new HashMap<>();
        map.put("questionId", questionId);
        map.put("collect", collect);
        view.showProgressDialog();
        ApiRequest.getInstance().post("qa/question/collect", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String responseData) {
                view.dismissProgressDialog();
                // The result mirrors the requested flag rather than the reply: collect "0" reports
                // false and any other value reports true.
                view.collectResult(!collect.equals("0"),position);
            }

            @Override
            public void onError(int errorCode, ApiResponseBean apiResponseBean) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
                // Empty data counts as success here, unlike shopCollect, which only dismisses the
                // dialog.
                view.collectResult(!collect.equals("0"),position);
            }

        });
    }
}
