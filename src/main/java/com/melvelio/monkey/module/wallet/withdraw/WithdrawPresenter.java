/*
 * Presenter for the withdraw form. withdraw posts the code, the amount and the Alipay account and
 * name exactly as given, with the amount kept as a string, and calls the view's success once the
 * server accepts.
 */
package com.melvelio.monkey.module.wallet.withdraw;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Submits a withdrawal of the wallet balance to an Alipay account, checked by the SMS code.
 */
public class WithdrawPresenter implements IWithdrawPresenter {

    private IWithdrawView view;

    public WithdrawPresenter(IWithdrawView view) {
        this.view = view;
    }

    @Override
    public void withdraw(String verifyCode, String amount, String account, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("validateCode", verifyCode);
        map.put("amount", amount);
        map.put("alipayAccount", account);
        map.put("alipayName", name);
        // Opened before the request; every callback path closes it.
        view.showProgressDialog();
        ApiRequest.getInstance().post(view, "order/payOrder/withdraw", map, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.dismissProgressDialog();
                view.success();
            }

            @Override
            public void onError(int errorCode, ApiResponseBean responseBean) {
                // A failure only closes the dialog; success is not called, so the form stays as it
                // was.
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                // An answer with no data is taken as an accepted withdrawal.
                onSuccess(null);
            }
        });
    }
}
