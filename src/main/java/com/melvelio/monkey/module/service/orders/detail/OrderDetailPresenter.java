/*
 * Sends order-detail and order-action requests through the ApiRequest singleton and reports each
 * outcome to the IOrderDetailView passed to the constructor. Each method puts an id into a new
 * map, posts it to one endpoint and handles three outcomes: success, error and empty data. The
 * three action calls use the post overload that also takes the view, while the two reads do not.
 * getDetailByBizId shows and hides its own progress dialog. The view is the only state, and it is
 * kept for the presenter's whole life.
 */
package com.melvelio.monkey.module.service.orders.detail;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.orders.OrderDetailBean;
import com.melvelio.monkey.model.bean.service.AppealDetailBean;
import com.melvelio.monkey.module.service.orders.detail.views.IOrderDetailView;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailPresenter implements IOrderDetailPresenter {

    /**
     * Every callback below writes to this view, and nothing here clears or replaces it.
     */
    private IOrderDetailView view;

    public OrderDetailPresenter(IOrderDetailView view) {
        this.view = view;
    }

    @Override
    public void getOrderDetail(String orderId) {
        Map<String, Object> map = new HashMap<>();
        // The server reads the id under productOrderId, and most methods use the same key;
        // getDetailByBizId sends bizId instead.
        map.put("productOrderId", orderId);
        ApiRequest.getInstance().post("store/productOrderInfo/detail", map, new ResponseCallback<OrderDetailBean>() {
            @Override
            public void onSuccess(OrderDetailBean response) {
                view.showOrderDetailInfo(response);
            }

            @Override
            public void onError(int errorCode, ApiResponseBean response) {
                // Error and empty data both pass null, so showOrderDetailInfo must treat null as a
                // failed load.
                view.showOrderDetailInfo(null);
            }

            @Override
            public void onEmptyData() {
                view.showOrderDetailInfo(null);
            }
        });
    }

    @Override
    public void acceptOrder(String productOrderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("productOrderId", productOrderId);
        ApiRequest.getInstance().post(view, "store/productOrderInfo/acceptProductOrder", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                view.acceptOrderResult(true);
            }

            @Override
            public void onError(int errorCode, ApiResponseBean response) {
                // Only the error path dismisses the progress dialog in this method.
                view.dismissProgressDialog();
                view.acceptOrderResult(false);
            }

            // An empty response is reported as accepted, just as onSuccess is.
            @Override
            public void onEmptyData() {
                view.acceptOrderResult(true);
            }
        });
    }

    @Override
    public void getDetailByBizId(String bizId) {
        // Unlike the action calls, this method opens the dialog itself, and each of its three
        // callbacks closes it, so no response leaves it open.
        view.showProgressDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("bizId", bizId);
        ApiRequest.getInstance().post("public/complainInfo/getDetailByBizId", map, new ResponseCallback<AppealDetailBean>() {
            @Override
            public void onSuccess(AppealDetailBean response) {
                view.dismissProgressDialog();
                // The appeal detail reaches the view only on success; error and empty data just
                // close the dialog.
                view.appealDetail(response);
            }

            @Override
            public void onError(int errorCode, ApiResponseBean response) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
            }
        });
    }

    @Override
    public void confirmOrder(String productOrderId, int buyerState) {
        Map<String, Object> map = new HashMap<>();
        map.put("productOrderId", productOrderId);
        // buyerState is sent unchanged under the key state, next to the order id.
        map.put("state", buyerState);
        ApiRequest.getInstance().post(view, "store/productOrderInfo/confirmProductOrder", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                view.confirmOrderBack(true);
            }

            @Override
            public void onError(int errorCode, ApiResponseBean response) {
                view.dismissProgressDialog();
                view.confirmOrderBack(false);
            }

            @Override
            public void onEmptyData() {
                view.confirmOrderBack(true);
            }
        });
    }

    @Override
    public void submitBuyerToCheckOrder(String productOrderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("productOrderId", productOrderId);
        // Posts to the deliver endpoint, and the result returns through submitOrderCheck, with
        // empty data again counted as success.
        ApiRequest.getInstance().post(view, "store/productOrderInfo/deliverProductOrder", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                view.submitOrderCheck(true);
            }

            @Override
            public void onError(int errorCode, ApiResponseBean response) {
                view.dismissProgressDialog();
                view.submitOrderCheck(false);
            }

            @Override
            public void onEmptyData() {
                view.submitOrderCheck(true);
            }
        });
    }
}
