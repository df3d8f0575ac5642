/*
 * Loads and saves the shop profile through the store base-info endpoints, and reports each result
 * to the IMyShopInfoView from the constructor. Loading produces a ShopDetailBean or null. Saving
 * reports a success flag, and an empty response counts as success.
 */
package com.melvelio.monkey.module.service.shop.fragment.presenter;

import com.alibaba.fastjson.JSON;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.shop.ShopDetailBean;
import com.melvelio.monkey.module.service.shop.fragment.view.IMyShopInfoView;

import java.util.HashMap;
import java.util.Map;

public class MyShopInfoPresenter implements IMyShopInfoPresenter {

    private IMyShopInfoView view;

    public MyShopInfoPresenter(IMyShopInfoView view) {
        this.view = view;
    }

    @Override
    public void getShopDetailInfo() {
        ApiRequest.getInstance().post("store/storeBaseInfo/detail", new HashMap(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The response is parsed twice: first as a JSON object to take its storeInfo
                // string, then that string is parsed into the bean.
                ShopDetailBean shopDetailBean = JSON.parseObject(JSON.parseObject(response).getString("storeInfo"), ShopDetailBean.class);
                view.showShopInfo(shopDetailBean);
            }

            @Override
            public void onError(int code, ApiResponseBean response) {
                // Errors and empty data both report null, so the view cannot tell them apart.
                view.showShopInfo(null);
            }

            @Override
            public void onEmptyData() {
                view.showShopInfo(null);
            }
        });
    }

    @Override
    public void openOrUpdateShop(String shopHomePage, String shopName, String shopDes, String shopHeadImage, int state) {
        Map<String, Object> params = new HashMap<>();
        params.put("storeHomepage", shopHomePage);
        params.put("storeName", shopName);
        params.put("description", shopDes);
        // The head image argument is sent as logoBatchNo, and state is passed through unchanged.
        params.put("logoBatchNo", shopHeadImage);
        params.put("state", state);

        ApiRequest.getInstance().post("store/storeBaseInfo/saveOrUpdate", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                view.openShopCallback(true);
            }

            @Override
            public void onError(int code, ApiResponseBean response) {
                view.openShopCallback(false);
            }

            @Override
            public void onEmptyData() {
                view.openShopCallback(true);
            }
        });
    }
}
