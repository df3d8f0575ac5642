/*
 * Sends product saves, dictionary lookups and product-detail loads through ApiRequest posts and
 * reports every result to the IAddServiceView given at construction. saveService echoes the
 * request's opType back to the view with a success flag. getProductTypeDicts fetches two
 * dictionary lists in one request and hands each list to the view. getProductDetail unwraps the
 * nested productDetail JSON and always either shows a detail, which may be null, or dismisses the
 * progress dialog.
 */
package com.melvelio.monkey.module.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.DictsBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.orders.ProductDetailBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddServicePresenter implements IAddServicePresenter {

    private IAddServiceView view;

    public AddServicePresenter(IAddServiceView view2) {
        view = view2;
    }

    @Override
    public void saveService(final Map<String, Object> paramsMap) {
        ApiRequest.getInstance().post(view, "store/productBaseInfo/addProduct", paramsMap, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The cast needs opType to be stored as an Integer: a missing key unboxes null and
                // throws NullPointerException, and any other type throws ClassCastException.
                view.saveCallback((Integer) paramsMap.get("opType"), true);
            }

            @Override
            public void onError(int code, ApiResponseBean bean) {
                view.saveCallback((Integer) paramsMap.get("opType"), false);
            }

            @Override
            public void onEmptyData() {
                // An empty reply still counts as a successful save.
                view.saveCallback((Integer) paramsMap.get("opType"), true);
            }
        });
    }

    @Override
    public void getProductTypeDicts() {
        Map<String, Object> map = new HashMap<>();
        // Both dictionary types are asked for in one request by joining their names with '|', and
        // the reply carries each list under its own name.
        map.put("dictType", "product_type|product_price_unit");
        map.put("version", 0);
        ApiRequest.getInstance().post("dict/dictCommon/getDicts", map, new ResponseCallback<Map<String, String>>() {

            @Override
            public void onSuccess(Map<String, String> data) {
                // The reply's "data" entry is itself a JSON string; it is parsed again to reach
                // the product_type and product_price_unit arrays.
                JSONObject jsonObject = JSON.parseObject(data.get("data"));
                List<DictsBean> productTypes = JSON.parseArray(jsonObject.getString("product_type"), DictsBean.class);
                view.cloneProductTypeBean(productTypes);
                List<DictsBean> units = JSONArray.parseArray(jsonObject.getString("product_price_unit"), DictsBean.class);
                view.cloneUnitBean(units);
            }

            // On failure or an empty reply the view gets no dictionary callback at all.
            @Override
            public void onError(int code, ApiResponseBean bean) {
            }

            @Override
            public void onEmptyData() {
            }
        });
    }

    @Override
    public void getProductDetail(String productId) {
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        ApiRequest.getInstance().post("store/productBaseInfo/detail", map, new ResponseCallback<String>() {

            @Override
            public void onSuccess(String response) {
                // An empty body only dismisses the dialog and skips showProductDetail; this branch
                // is different from onEmptyData, which passes null.
                if (!TextUtils.isEmpty(response)) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    String productDetail = jsonObject.getString("productDetail");
                    ProductDetailBean productDetailBean = JSON.parseObject(productDetail, ProductDetailBean.class);
                    view.showProductDetail(productDetailBean);
                } else {
                    view.dismissProgressDialog();
                }
            }

            @Override
            public void onError(int code, ApiResponseBean bean) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
                // The view must accept null here.
                view.showProductDetail(null);
            }
        });
    }
}
