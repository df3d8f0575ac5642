/*
 * Sends the refund screen's two requests through the shared ApiRequest client and reports each
 * outcome back to the view. Loading an order delivers the bean on success. On error or empty data
 * it delivers null, so the view can still close its progress dialog. Submitting a decision reports
 * true on success or empty data and false on error. Each request body is a small map keyed by the
 * names the server expects.
 */
package com.melvelio.monkey.module.service.shop;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.orders.OrderDetailBean;

import java.util.HashMap;
import java.util.Map;

public class DealWithRefundApplyPresenter implements IDealWithRefundPresenter {
    /**
     * The screen that receives every callback; it is held for the presenter's whole lifetime.
     */
    private IDealWithRefundView view;

    public DealWithRefundApplyPresenter(IDealWithRefundView view) {
        this.view = view;
    }

    @Override
    public void getOrderDetail(String uuid) {
        Map<String, Object> map = new HashMap<>();
        // The caller's id is sent under the key "productOrderId".
        map.put("productOrderId", uuid);
        ApiRequest.getInstance()
                  .post("store/productOrderInfo/detail", map, new ResponseCallback<OrderDetailBean>() {

                      @Override
                      public void onSuccess(OrderDetailBean data) {
                          view.showOrderRefundInfo(data);
                      }

                      @Override
                      public void onError(int code, ApiResponseBean data) {
                          // Null tells the view the load failed, so it dismisses its dialog and
                          // leaves the fields blank.
                          view.showOrderRefundInfo(null);
                      }

                      @Override
                      public void onEmptyData() {
                          view.showOrderRefundInfo(null);
                      }
                  });
    }

    @Override
    public void processRefundApply(String productOrderId, int state, String reason) {
        Map<String, Object> map = new HashMap<>();
        map.put("productOrderId", productOrderId);
        // The caller chooses the code; the refund screen sends 11 to agree and 12 to refuse.
        map.put("state", state);
        map.put("reason", reason);
        ApiRequest.getInstance()
                  .post("store/productOrderInfo/processRefundApply", map, new ResponseCallback<String>() {

                      @Override
                      public void onSuccess(String data) {
                          view.processRefundResult(true);
                      }

                      @Override
                      public void onError(int code, ApiResponseBean data) {
                          view.processRefundResult(false);
                      }

                      @Override
                      public void onEmptyData() {
                          // An empty response counts as success, the same as onSuccess, so the
                          // screen closes.
                          view.processRefundResult(true);
                      }
                  });
    }
}
