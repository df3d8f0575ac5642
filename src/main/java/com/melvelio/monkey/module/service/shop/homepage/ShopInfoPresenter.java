/*
 * Loads a store's details and sends a collect request for a store, each through a POST on the
 * shared ApiRequest instance, and passes parsed results back to the IShopInfoView given at
 * construction. Every callback (success, error and empty data) in both requests dismisses the
 * view's progress dialog. shopCollect first checks the cached login state and, when logged out,
 * starts LoginActivity instead of sending anything.
 */
package com.melvelio.monkey.module.service.shop.homepage;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.service.ShopInfoBean;
import com.melvelio.monkey.module.login.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public class ShopInfoPresenter implements IShopInfoPresenter {
    private IShopInfoView view;
    private Context mContext;

    /**
     * The context is used to read the cached login state and to start LoginActivity; the view
     * receives progress-dialog calls and results.
     */
    public ShopInfoPresenter(Context mContext, IShopInfoView view) {
        this.view = view;
        this.mContext = mContext;
    }

    @Override
    public void getShopInfo(String shopId) {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", shopId);
        // The response is read as a JSON object whose storeInfo member is parsed again into
        // ShopInfoBean; the view only hears of the result when that second parse gives a non-null
        // bean.
        ApiRequest.getInstance().post("store/storeBaseInfo/getStoreInfo", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.dismissProgressDialog();
                JSONObject jsonObject = JSON.parseObject(result);
                String string = jsonObject.getString("storeInfo");
                ShopInfoBean shopInfoBean = JSON.parseObject(string, ShopInfoBean.class);
                if (shopInfoBean != null) {
                    view.getShopInfo(shopInfoBean);
                }
            }

            @Override
            public void onError(int errorCode, ApiResponseBean error) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
            }
        });

    }

    /**
     * @param shopId 商铺ID 收藏店铺
     */
    @Override
    public void shopCollect(String shopId) {
        // The logged-out path returns before showProgressDialog, so there is no dialog left to
        // dismiss.
        boolean login = ShareCacheHelper.isLogin(mContext);
        if (!login) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("businessId", shopId);
        params.put("type", "0");
        view.showProgressDialog();

        ApiRequest.getInstance().post("store/collectionInfo/collect", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.dismissProgressDialog();
                JSONObject jsonObject = JSON.parseObject(result);
                // The flag defaults to an empty string so a missing key reads as not collected:
                // collectFlag "1" reports true, while "0" or an absent key reports false.
                String result2 = "";
                if (jsonObject.containsKey("collectFlag")) {
                    result2 = jsonObject.getString("collectFlag");
                }
                view.shopCollectResult(result2.equals("1"));
            }

            @Override
            public void onError(int errorCode, ApiResponseBean error) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
            }
        });
    }
}
