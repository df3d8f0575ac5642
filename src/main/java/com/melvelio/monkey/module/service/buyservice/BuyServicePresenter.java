/*
 * Validates an order form for a product, submits it to the server and reports the outcome to a
 * view. addProductOrder first checks the login state and opens the login screen instead of
 * submitting when the user is not logged in. It then checks the contact details, the price and the
 * delivery days in that order, showing a toast and stopping at the first check that fails. When
 * all checks pass it shows a progress dialog and posts the fields as a map. On reply it dismisses
 * the dialog and calls the view's result with success and the returned id, or with failure and an
 * empty string.
 */
package com.melvelio.monkey.module.service.buyservice;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.utils.RegularUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BuyServicePresenter implements IBuyServicePresenter {

    /**
     * Receives the toasts, the progress dialog calls and the final result; it is the object the
     * caller passed in.
     */
    private IBuyServiceView view;
    private Context mContext;

    public BuyServicePresenter(Context context, IBuyServiceView serverDetailsView) {
        mContext = context;
        view = serverDetailsView;
    }

    @Override
    public void addProductOrder(String productId, String price, String deliveryDays, String linkMobile, String linkWeixin, String requirements) {
        // When the user is not logged in, this returns after opening the login screen with no
        // toast and no result callback, so the view is never told the order was skipped.
        if (!ShareCacheHelper.isLogin(mContext)) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }

        // At least one contact must be given, and each one present is then checked on its own, so
        // a blank mobile number with a valid WeChat id passes.
        if (StringUtil.isNullOrEmpty(linkMobile) && StringUtil.isNullOrEmpty(linkWeixin)) {
            view.showToast("至少填写一个联系方式");
            return;
        }

        if (!StringUtil.isNullOrEmpty(linkMobile)) {
            if (!RegularUtil.isTelephoneNum(linkMobile)) {
                view.showToast("请输入有效的手机号");
                return;
            }
        }
        if (!StringUtil.isNullOrEmpty(linkWeixin)) {
            // A WeChat id shorter than six characters is rejected: "abc12" (5 characters) fails
            // and "abc123" (6 characters) passes. No other format rule is applied.
            if (linkWeixin.length() < 6) {
                view.showToast("请输入有效的微信号");
                return;
            }
        }

        // Price and delivery days are only checked for presence, not for being numbers, and they
        // are sent as the strings given.
        if (StringUtil.isNullOrEmpty(price)) {
            view.showToast("请输入服务金额");
            return;
        }
        if (StringUtil.isNullOrEmpty(deliveryDays)) {
            view.showToast("请输入工作时间");
            return;
        }

        // productId and requirements are not validated and go into the request as they are, even
        // when null or empty.
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("price", price);
        map.put("deliveryDays", deliveryDays);
        map.put("linkMobile", linkMobile);
        map.put("linkWeixin", linkWeixin);
        map.put("requirements", requirements);

        view.showProgressDialog();
        ApiRequest.getInstance().post("store/productOrderInfo/addProductOrder", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The refresh event is posted before the response is parsed, so listeners update
                // even if the parse that follows fails.
                EventBus.getDefault().post(new PubEvent.UpdateOrderList());


                JSONObject parse = JSON.parseObject(response);

                view.dismissProgressDialog();
                // The new order id is read from the "id" key of the JSON response body.
                view.result(true, parse.getString("id"));

            }

            @Override
            public void onError(int code, ApiResponseBean bean) {
                view.dismissProgressDialog();
                // Both error replies and empty-data replies report failure with an empty id.
                view.result(false, "");
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
                view.result(false, "");
            }
        });

    }
}
