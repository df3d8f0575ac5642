/*
 * Loads one page of collected items for a given type and routes the outcome to the view.
 * getCollect posts the page index, a fixed page size of 20 and the type. Each of the three
 * callback outcomes (success, error, empty) maps to exactly one view method.
 */
package com.melvelio.monkey.module.mycollect;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.service.ServicesCollectBean;

import java.util.HashMap;
import java.util.Map;

public class ServiceCollectPresenter implements IServiceCollectPresenter {
	private IServiceCollectView view;
	public ServiceCollectPresenter(IServiceCollectView view){
		this.view = view;
	}

	@Override
	public void getCollect(int pageIndex, String type) {
		Map<String,Object> params = new HashMap<>();

		params.put("pageIndex", pageIndex);
		// Each page is fixed at 20 items; the size is sent as a string, while pageIndex is sent as
		// an int.
		params.put("pageSize","20");
		params.put("type", type);

		ApiRequest.getInstance()
				.post("store/collectionInfo/getCollectList", params, new ResponseCallback<BasePagerBean<ServicesCollectBean>>() {
					@Override
					public void onSuccess(BasePagerBean<ServicesCollectBean> bean) {
						view.showCollect(bean);
					}

					@Override
					public void onError(int errCode, ApiResponseBean responseBean) {
						// The error code and response body are dropped; the view learns only that
						// the request failed.
						view.onError();
					}

					@Override
					public void onEmptyData() {
						view.onResponseEmpty();
					}
				});
	}
}
