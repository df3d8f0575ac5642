/*
 * Fetches wallet data for an IWalletView: a paged list of fund records and the wallet summary,
 * each by posting a parameter map through the shared ApiRequest instance. Both requests answer
 * asynchronously through a ResponseCallback that hands success data to a view method of its own,
 * while errors and empty results go to the same showError and showProjectEmpty calls. The view
 * given at construction is the only state and receives every result.
 */
package com.melvelio.monkey.module.wallet;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.wallet.WalletBean;
import com.melvelio.monkey.model.bean.wallet.WalletListBean;

import java.util.HashMap;
import java.util.Map;

public class WalletPresenter implements IWalletPresenter {

    private IWalletView view;

    public WalletPresenter(IWalletView view) {
        this.view = view;
    }

    @Override
    public void getWalletList(int pageIndex, int pageSize) {
        // pageIndex and pageSize go out unchanged; fundFlag is always the string "1", so callers
        // cannot choose it.
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("fundFlag", "1");
        ApiRequest.getInstance().post("order/payOrder/myOrders", map, new ResponseCallback<BasePagerBean<WalletListBean>>() {
            @Override
            public void onSuccess(BasePagerBean<WalletListBean> response) {
                view.showWalletList(response);
            }

            @Override
            public void onError(int status, ApiResponseBean response) {
                view.showError(status);
            }

            @Override
            public void onEmptyData() {
                view.showProjectEmpty();
            }
        });
    }

    @Override
    public void getWalletDetail() {
        HashMap<String, Object> map = new HashMap<>();
        ApiRequest.getInstance().post("user/payFund/myPayFund", map, new ResponseCallback<WalletBean>() {
            @Override
            public void onSuccess(WalletBean response) {
                view.showWalletDetail(response);
            }

            @Override
            public void onError(int status, ApiResponseBean response) {
                view.showError(status);
            }

            @Override
            public void onEmptyData() {
                view.showProjectEmpty();
            }
        });
    }
}
