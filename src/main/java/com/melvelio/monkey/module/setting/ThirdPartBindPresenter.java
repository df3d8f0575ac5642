/*
 * Presenter that asks the server for the user's linked third-party accounts and binds a new one,
 * reporting each outcome back to the view it was constructed with. Both calls post a parameter map
 * through the shared ApiRequest instance and answer through a ResponseCallback. A successful bind
 * stores the returned nickname, token and user id in ShareCacheHelper before notifying the view,
 * so the cached values are already in place when bindSuccess runs.
 */
package com.melvelio.monkey.module.setting;

import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

public class ThirdPartBindPresenter implements IThirdPartPresenter {
    private IThirdPartBindView view;

    public ThirdPartBindPresenter(IThirdPartBindView view){
        this.view = view;
    }
    @Override
    public void getThirdPartBindList() {
        // An empty map; this request carries no parameters of its own.
        Map<String, Object> params = new HashMap<>();
        ApiRequest.getInstance().post("user/userThirdpartInfo/getBindList", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The raw response string goes to the view unparsed. Error and empty responses
                // both pass null, so showBindList must accept null.
                view.showBindList(data);
            }

            @Override
            public void onError(int code, ApiResponseBean bean) {
                view.showBindList(null);
            }

            @Override
            public void onEmptyData() {
                view.showBindList(null);
            }
        });
    }

    @Override
    public void bindThirdPlatInfo(String thirdpartIdentifier, String telephone, String validatCode, String nickName, String userAvatar, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("thirdpartIdentifier", thirdpartIdentifier);
        params.put("telephone", telephone);
        params.put("validatCode", validatCode);
        params.put("nickName", nickName);
        params.put("userAvatar", userAvatar);
        // type is boxed to an Integer, which is why the map's values are typed as Object.
        params.put("type", type);

        // Unlike the list request, this post overload also receives the view.
        ApiRequest.getInstance().post(view, "user/userThirdpartInfo/bind", params, new ResponseCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                // A key absent from the response map gives null, and that null is handed to
                // ShareCacheHelper as it is.
                String token = data.get("token");
                String nickname = data.get("nickname");
                String userId = data.get("userId");
                ShareCacheHelper.saveNickName(view.getContext(), nickname);
                ShareCacheHelper.saveToken(view.getContext(), token);
                ShareCacheHelper.saveUserId(view.getContext(), userId);
                view.bindSuccess();
            }

            @Override
            public void onError(int code, ApiResponseBean bean) {
                view.bindError();
            }

            @Override
            public void onEmptyData() {
                // An empty body is reported as success, but nothing is cached, so any earlier
                // token, nickname and user id stay in place.
                view.bindSuccess();
            }
        });
    }
}
