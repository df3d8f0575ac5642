/*
 * Sends order actions (cancel, accept, delete and refund request) to the store order endpoints and
 * reports each outcome to an IOrderView. Every action posts the order id, plus a reason for
 * refunds, and shows a progress dialog before the request. Each callback dismisses the dialog and
 * calls view.result: true for success or empty data, false for an error.
 */
package com.melvelio.monkey.module.service.orders;

import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

public class OrderPresenter implements IOrderPresenter
{
	private IOrderView view;

	public OrderPresenter(IOrderView view) {
		this.view = view;
	}

	/**
	 * 取消订单
	 */
	@Override
	public void cancelProductOrder(String productOrderId) {

		Map<String, Object> map = new HashMap<>();
		map.put("productOrderId", productOrderId);
		// The dialog is shown before posting so that it covers the whole request; each of the
		// three callbacks dismisses it, so no outcome leaves it open.
		view.showProgressDialog();
		ApiRequest.getInstance().post("store/productOrderInfo/cancelProductOrder", map, new ResponseCallback<BasePagerBean<String>>()
		{

			@Override
			public void onSuccess(BasePagerBean<String> responseBean) {
				view.dismissProgressDialog();
				view.result(true);
			}

			@Override
			public void onError(int tag, ApiResponseBean apiResponseBean) {
				view.dismissProgressDialog();
				view.result(false);
			}

			@Override
			public void onEmptyData() {
				// An empty response still counts as a successful cancel.
				view.dismissProgressDialog();
				view.result(true);
			}
		});
	}

	/**
	 * 交货（接货）
	 */
	@Override
	public void deliverProductOrder(String productOrderId) {

		Map<String, Object> map = new HashMap<>();
		map.put("productOrderId", productOrderId);
		view.showProgressDialog();
		// This follows the same flow as cancelProductOrder; only the endpoint path differs.
		ApiRequest.getInstance().post("store/productOrderInfo/acceptProductOrder", map, new ResponseCallback<BasePagerBean<String>>()
		{

			@Override
			public void onSuccess(BasePagerBean<String> responseBean) {
				view.dismissProgressDialog();
				view.result(true);
			}

			@Override
			public void onError(int tag, ApiResponseBean apiResponseBean) {
				view.dismissProgressDialog();
				view.result(false);
			}

			@Override
			public void onEmptyData() {
				view.dismissProgressDialog();
				view.result(true);
			}
		});
	}

	@Override
	public void delete(String productOrderId) {

		Map<String, Object> map = new HashMap<>();
		map.put("productOrderId", productOrderId);
		view.showProgressDialog();
		// result carries only a boolean, so a caller knows which action finished only from which
		// method it called.
		ApiRequest.getInstance().post("store/productOrderInfo/delete", map, new ResponseCallback<BasePagerBean<String>>()
		{

			@Override
			public void onSuccess(BasePagerBean<String> responseBean) {
				view.dismissProgressDialog();
				view.result(true);
			}

			@Override
			public void onError(int tag, ApiResponseBean apiResponseBean) {
				view.dismissProgressDialog();
				view.result(false);
			}

			@Override
			public void onEmptyData() {
				view.dismissProgressDialog();
				view.result(true);
			}
		});
	}

	@Override
	public void refund(String productOrderId, String reason) {
		// Validation runs before the dialog is shown, so a null or empty reason returns with just
		// a toast asking for a refund reason, with no request and no result call.
		if (StringUtil.isNullOrEmpty(reason)) {
			view.showToast("请输入退款理由");
			return;
		}
		Map<String, Object> map = new HashMap<>();
		map.put("productOrderId", productOrderId);
		map.put("reason", reason);
		view.showProgressDialog();
		ApiRequest.getInstance().post("store/productOrderInfo/applyForRefund", map, new ResponseCallback<BasePagerBean<String>>()
		{

			@Override
			public void onSuccess(BasePagerBean<String> responseBean) {
				view.dismissProgressDialog();
				view.result(true);
			}

			@Override
			public void onError(int tag, ApiResponseBean apiResponseBean) {
				view.dismissProgressDialog();
				view.result(false);
			}

			@Override
			public void onEmptyData() {
				view.dismissProgressDialog();
				view.result(true);
			}
		});
	}
}
