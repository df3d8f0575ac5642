/*
 * Sends service detail and collect requests through the ApiRequest singleton and passes results
 * back to the IServiceDetailView it was built with. getDetail posts the product id and hands a
 * successful ServiceDetailBean to the view; error and empty replies leave the view unchanged.
 * serviceCollect first checks the cached login state. It then wraps the request in a progress
 * dialog that every callback dismisses, broadcasts an UpdateCollect event on success and tells the
 * view whether the reply marks the item as collected.
 */
package com.melvelio.monkey.module.service.servicedetail;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.service.ServiceDetailBean;
import com.melvelio.monkey.module.login.LoginActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ServiceDetailPresenter implements IServiceDetailPresenter {
    private IServiceDetailView view;
    private Context mContext;

    public ServiceDetailPresenter(Context context, IServiceDetailView view) {
        mContext = context;
        this.view = view;
    }

    @Override
    public void getDetail(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", id);
        ApiRequest.getInstance().post("store/productBaseInfo/detail", params, new ResponseCallback<ServiceDetailBean>() {
            @Override
            public void onError(int code, ApiResponseBean error) {

            }

            @Override
            public void onSuccess(ServiceDetailBean bean) {
                view.showDetail(bean);
            }

            @Override
            public void onEmptyData() {

            }
        });
    }

    @Override
    public void serviceCollect(String businessId) {
        // Without a login the user is sent to LoginActivity, and neither a request nor a progress
        // dialog is started.
        if (!ShareCacheHelper.isLogin(mContext)) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("businessId", businessId);
        params.put("type", "1");
        // Shown before posting; onError, onSuccess and onEmptyData each dismiss it, so any kind of
        // reply closes it.
        view.showProgressDialog();
        ApiRequest.getInstance().post("store/collectionInfo/collect", params, new ResponseCallback<String>() {
            @Override
            public void onError(int code, ApiResponseBean error) {
                view.dismissProgressDialog();
            }

            @Override
            public void onSuccess(String bean) {
                view.dismissProgressDialog();
                // Posted before the reply is parsed, so subscribers hear of the change whatever
                // the flag says.
                EventBus.getDefault().post(new PubEvent.UpdateCollect());
                JSONObject object = JSON.parseObject(bean);
                // True only when the key exists and its value is exactly "1"; a reply of
                // {"collectFlag":"0"} or one without the key gives false.
                view.serviceCollectResult(object.containsKey("collectFlag") && object.getString("collectFlag").equals("1"));
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
            }
        });
    }
}
