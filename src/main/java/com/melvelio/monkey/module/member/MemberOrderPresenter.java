/*
 * Turns the order screen's requests into posts to the order API and passes each result back to the
 * view. Paged loads end in showMyOrders or error, cancellations in cancelOrderBack or closing the
 * progress dialog, and repayments in doAliPay or payFail. The presenter keeps no state apart from
 * the view it reports to.
 */
package com.melvelio.monkey.module.member;

import android.text.TextUtils;

import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.orders.MemberOrdersBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MemberOrderPresenter implements IMemberOrderPresenter {

    private IMemberOrderView view;

    public MemberOrderPresenter(IMemberOrderView view) {
        this.view = view;
    }

    @Override
    public void onGetMemberOrders(int pageIndex, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // onEmptyData is passed on as an empty list, so the screen still ends the refresh or marks
        // load-more as finished.
        ApiRequest.getInstance().post("order/memberOrderInfo/myOrders", params, new ResponseCallback<BasePagerBean<MemberOrdersBean>>() {

            @Override
            public void onSuccess(BasePagerBean<MemberOrdersBean> response) {
                view.showMyOrders(response.getList());
            }

            @Override
            public void onError(int errorCode, ApiResponseBean responseBean) {
                view.error(errorCode);
            }

            @Override
            public void onEmptyData() {
                view.showMyOrders(new ArrayList<MemberOrdersBean>());
            }
        });
    }

    @Override
    public void onCancelOrder(final String orderId, final int postion) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        ApiRequest.getInstance().post(view, "order/memberOrderInfo/cancelOrder", params, new ResponseCallback<String>() {

            // The row is updated only from onEmptyData; a success with a body leaves it unchanged.
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onError(int errorCode, ApiResponseBean responseBean) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.cancelOrderBack(orderId, postion);
            }
        });
    }

    @Override
    public void doPay(String projectId) {
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        // repay is always sent as 1 with the project id to get payment info for an existing order.
        params.put("repay", 1);
        ApiRequest.getInstance().post("order/memberOrderInfo/submitSingleVipOrder", params, new ResponseCallback<Map<String, String>>() {

            @Override
            public void onSuccess(Map<String, String> response) {
                // tradeBody is handed to Alipay as is; if it is empty, the view gets no callback
                // at all.
                String payInfo = response.get("tradeBody");
                if (!TextUtils.isEmpty(payInfo)) {
                    view.doAliPay(payInfo);
                }
            }

            @Override
            public void onError(int errorCode, ApiResponseBean responseBean) {
                LogUtil.d("submitSingleVipOrder:errorCode:" + errorCode + ",message:" + responseBean.getMessage());
                // Every error reaches payFail; the view reacts only to some codes.
                view.payFail(errorCode);
            }

            @Override
            public void onEmptyData() {
                // An empty reply is only logged; the view is not told.
                LogUtil.d("submitSingleVipOrder:onEmptyData");
            }
        });
    }
}
