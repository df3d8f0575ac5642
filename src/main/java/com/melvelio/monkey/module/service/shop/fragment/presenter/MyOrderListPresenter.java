/*
 * Runs the order screen's server calls. Each method builds a parameter map, posts it to a store
 * order endpoint through the ApiRequest singleton, and reports the result to the IOrderListView
 * given to the constructor. That view is the only state the presenter holds. Delete, confirm and
 * deliver all count an empty response as success. The list call reports empty data as a null list.
 */
package com.melvelio.monkey.module.service.shop.fragment.presenter;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.orders.SoldOutOrderBean;
import com.melvelio.monkey.module.service.shop.fragment.view.IOrderListView;

import java.util.HashMap;
import java.util.Map;

public class MyOrderListPresenter implements ISoldOutOrderPresenter {

    private IOrderListView view;

    public MyOrderListPresenter(IOrderListView view) {
        this.view = view;
    }

    @Override
    public void getMyOrderList(int pageNum, int limit, int queryType, int queryTab) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageNum);
        params.put("pageSize", limit);
        params.put("queryType", queryType);
        params.put("queryTab", queryTab);
        // Page index, page size, query type and tab are passed to the server unchanged; this
        // presenter does no paging of its own.
        ApiRequest.getInstance().post("store/productOrderInfo/myProductOrderList", params, new ResponseCallback<BasePagerBean<SoldOutOrderBean>>() {
            @Override
            public void onSuccess(BasePagerBean<SoldOutOrderBean> response) {
                view.showOrderList(response);
            }

            @Override
            public void onError(int code, ApiResponseBean response) {
                // On an error the view gets no list callback, only a dismissed progress dialog.
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                // A null list tells the view that the page came back empty.
                view.showOrderList(null);
            }
        });
    }

    @Override
    public void deleteOrder(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("productOrderId", orderId);
        ApiRequest.getInstance().post("store/productOrderInfo/delete", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                view.deleteOrderBack(true);
            }

            @Override
            public void onError(int code, ApiResponseBean response) {
                view.deleteOrderBack(false);
            }

            @Override
            public void onEmptyData() {
                // An empty body from delete is treated the same as success.
                view.deleteOrderBack(true);
            }
        });
    }

    @Override
    public void confirmOrder(String orderId, int state) {
        Map<String, Object> params = new HashMap<>();
        params.put("productOrderId", orderId);
        params.put("state", state);
        ApiRequest.getInstance().post("store/productOrderInfo/confirmProductOrder", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The view receives whether the requested state was 1, not the server's reply. For
                // example, state 1 reports true and any other state reports false, on both success
                // and empty data.
                view.confirmOrderBack(state == 1);
            }

            @Override
            public void onError(int code, ApiResponseBean response) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.confirmOrderBack(state == 1);
            }
        });
    }

    @Override
    public void submitBuyerToCheckOrder(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("productOrderId", orderId);
        ApiRequest.getInstance().post("store/productOrderInfo/deliverProductOrder", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                view.submitOrderCheck(true);
            }

            @Override
            public void onError(int code, ApiResponseBean response) {
                // Only delivery failure reports false; on an error from confirmOrder, by contrast,
                // the view just dismisses its progress dialog.
                view.submitOrderCheck(false);
            }

            @Override
            public void onEmptyData() {
                view.submitOrderCheck(true);
            }
        });
    }
}
