/*
 * Sends the logout request for an ILogoutView by posting an empty parameter map to the
 * user/userAuth/logout endpoint, then reports the result to the view. A success with data and a
 * success with null data both count as logged out.
 */
package com.melvelio.monkey.module.setting;

import com.melvelio.monkey.App;
import com.melvelio.monkey.R;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

public class LogoutPresenter implements ILogoutPresenter {
    private ILogoutView view;

    public LogoutPresenter(ILogoutView view) {
        this.view = view;
    }

    @Override
    public void logout() {
        Map<String, Object> map = new HashMap<>();

        ApiRequest.getInstance().post(view, "user/userAuth/logout", map, new ResponseCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {

                view.logoutSuccess();
            }

            // Failure only shows the network error toast and does not call logoutSuccess, so the
            // local session is kept.
            @Override
            public void onError(int httpCode, ApiResponseBean apiResponse) {
                view.showToast(App.getInstance().getString(R.string.error_net_connect));
            }

            @Override
            public void onEmptyData() {
                //访问成功，但是data为null
                view.logoutSuccess();
            }
        });
    }
}
