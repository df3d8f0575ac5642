/*
 * Turns a page request from the list screen into a POST to the service list endpoint and passes
 * the result back to the view. Errors and empty responses both reach showServiceEmpty, so the view
 * cannot tell them apart.
 */
package com.melvelio.monkey.module.service.servicelist;

import android.content.Context;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.service.ServicesBean;

import java.util.HashMap;
import java.util.Map;

public class ServicePresenter implements IServicePresenter {

    private IServiceView view;
    private Context mContext;

    public ServicePresenter(Context mContext, IServiceView view) {
        this.view = view;
        this.mContext = mContext;
    }

    @Override
    public void getServices(int pageIndex, String productSubtype, String sortType,
                            String storeId) {
        // The keys are the request's parameter names; storeId is sent as given, and the list
        // screen always passes an empty string.
        Map<String, Object> map = new HashMap<>();
        map.put("productSubtype", productSubtype);
        map.put("sortType", sortType);
        map.put("storeId", storeId);
        map.put("pageIndex", pageIndex);
        // The page size is fixed at 20 rows for every caller.
        map.put("pageSize", 20);
        ApiRequest.getInstance().post(view, "store/productBaseInfo/getList", map,
                new ResponseCallback<ServicesBean>() {
                    @Override
                    public void onSuccess(ServicesBean servicesBean) {
                        // Only the page data is passed on; the view reads the rows, the page and
                        // the count from it.
                        view.showServiceList(servicesBean.getPageData());
                    }

                    @Override
                    public void onError(int flag, ApiResponseBean responseBean) {
                        view.showServiceEmpty();
                    }

                    @Override
                    public void onEmptyData() {
                        view.showServiceEmpty();
                    }
                });
    }
}
