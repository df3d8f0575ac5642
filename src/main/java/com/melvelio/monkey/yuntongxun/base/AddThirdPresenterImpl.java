/*
 * Posts a fixed set of parameters to the user/userAuth/completeUserIntro path through ApiRequest.
 * addThird1 and addThird2 build maps of the same shape, both with platform "android" and terminal
 * "1". They differ only in the type and thirdType values they send.
 */
package com.melvelio.monkey.yuntongxun.base;

import android.content.Context;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

public class AddThirdPresenterImpl implements AddThirdPresenter {
    private Context mContext;

    public AddThirdPresenterImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void addThird1() {
        Map<String, Object> map = new HashMap<>();
        // Here type "3" is paired with this thirdType, while addThird2 pairs type "1" with a
        // different thirdType.
        map.put("type", "3");
        map.put("thirdType", "yuntongxun");
        map.put("platform", "android");//设备 android,ios
        map.put("terminal", "1");//用户终端类型

        ApiRequest.getInstance().post("user/userAuth/completeUserIntro", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onEmptyData() {

            }

            @Override
            public void onError(int errorCode, ApiResponseBean response) {

            }
        });
    }

    @Override
    public void addThird2() {
        // The map is built fresh on every call, so the two methods never share request state.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("thirdType", "jiguang");//极光id即thirdType=jiguang
        map.put("platform", "android");//设备 android,ios
        map.put("terminal", "1");//用户终端类型

        ApiRequest.getInstance().post("user/userAuth/completeUserIntro", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onEmptyData() {

            }

            @Override
            public void onError(int errorCode, ApiResponseBean response) {

            }
        });
    }
}
