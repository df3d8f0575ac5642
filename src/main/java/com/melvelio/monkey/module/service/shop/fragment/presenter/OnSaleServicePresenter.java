/*
 * Handles the listed-services screen: paged loading, deletion, and moving a service on or off the
 * shelf. Each call posts a parameter map through ApiRequest and reports to the IOnSaleServiceView
 * from the constructor. The delete and shelf calls hand the item position back to the view so it
 * can update that row.
 */
package com.melvelio.monkey.module.service.shop.fragment.presenter;

import android.text.TextUtils;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.orders.OnSaleServiceBean;
import com.melvelio.monkey.module.service.shop.fragment.view.IOnSaleServiceView;

import java.util.HashMap;
import java.util.Map;

public class OnSaleServicePresenter implements IOnSaleServicePresenter {

    private IOnSaleServiceView view;

    public OnSaleServicePresenter(IOnSaleServiceView view) {
        this.view = view;
    }

    @Override
    public void getOnSaleServiceList(int pageNum, int limit, String key) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageNum);
        params.put("pageSize", limit);
        // A null or empty key leaves out the type parameter entirely, so the list is requested
        // with no type filter.
        if (!TextUtils.isEmpty(key)) {
            params.put("type", key);
        }
        ApiRequest.getInstance().post("store/productBaseInfo/getMyList", params, new ResponseCallback<BasePagerBean<OnSaleServiceBean>>() {
            @Override
            public void onSuccess(BasePagerBean<OnSaleServiceBean> response) {
                view.showServiceList(response);
            }

            @Override
            public void onError(int code, ApiResponseBean response) {
                // An error both closes the progress dialog and reports a null list, the same
                // result as empty data.
                view.dismissProgressDialog();
                view.showServiceList(null);
            }

            @Override
            public void onEmptyData() {
                view.showServiceList(null);
            }
        });
    }

    @Override
    public void deleteService(String id, int pos) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", id);
        ApiRequest.getInstance().post("store/productBaseInfo/delete", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Success and empty data both return pos so the view can remove that row. Errors
                // only close the dialog and leave the list as it is.
                view.deleteService(pos);
            }

            @Override
            public void onError(int code, ApiResponseBean response) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.deleteService(pos);
            }
        });
    }

    @Override
    public void onOrOffShelf(String id, int opType, int pos) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", id);
        params.put("opType", opType);
        ApiRequest.getInstance().post("store/productBaseInfo/onOrOffShelf", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // opType is passed back so the view knows which way the service moved. Errors
                // produce no callback beyond closing the dialog.
                view.onOrOffService(opType,pos);
            }

            @Override
            public void onError(int code, ApiResponseBean response) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.onOrOffService(opType,pos);

            }
        });
    }
}
