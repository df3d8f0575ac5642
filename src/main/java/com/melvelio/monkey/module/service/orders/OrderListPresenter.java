/*
 * Requests one page of the user's product orders and routes each of the three callback outcomes to
 * a matching method of the IOrderListView given at construction.
 */
package com.melvelio.monkey.module.service.orders;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.service.OrdersBean;

import java.util.HashMap;
import java.util.Map;

public class OrderListPresenter implements IOrderListPresenter
{
	private       IOrderListView view;

	public OrderListPresenter(IOrderListView view) {
		this.view = view;
	}

	@Override
	public void myProductOrderList(int pageIndex, final String queryType, final String queryTab) {

		Map<String, Object> map = new HashMap<>();
		map.put("pageIndex", pageIndex);
		// The page size is fixed at 20 and sent as a string, while pageIndex is sent as an int;
		// the caller chooses which page to load.
		map.put("pageSize", "20");
		map.put("queryType", queryType);
		map.put("queryTab", queryTab);
		// Success, error and empty data arrive as separate callbacks, so the view can show an
		// empty list differently from a failure.
		ApiRequest.getInstance().post("store/productOrderInfo/myProductOrderList", map, new ResponseCallback<BasePagerBean<OrdersBean>>()
		{
			@Override
			public void onSuccess(BasePagerBean<OrdersBean> responseBean) {
				view.showOrders(responseBean);
			}

			@Override
			public void onError(int tag, ApiResponseBean apiResponseBean) {
				view.onError();
			}

			@Override
			public void onEmptyData() {
				view.onResponseEmpty();
			}

		});
	}


}
