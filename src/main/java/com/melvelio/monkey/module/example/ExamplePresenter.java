/*
 * Fetches the example text for a type and passes it to the view's showContent. Errors and empty
 * replies leave the view unchanged.
 */
package com.melvelio.monkey.module.example;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

public class ExamplePresenter implements IExamplePresenter {

    private IExampleView view;

    public ExamplePresenter(IExampleView view) {
        this.view = view;
    }

    @Override
    public void getExampleInfo(String exampleType) {
        Map<String, Object> map = new HashMap<>();
        // The type is sent as a string; for example, "1" for personal info.
        map.put("exampleType", exampleType);
        ApiRequest.getInstance().post("public/exampleInfo/getInfo", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // This can run after the dialog's views are gone, which is why showContent checks
                // for a null view.
                view.showContent(data);
            }

            @Override
            public void onError(int code, ApiResponseBean responseBean) {

            }

            @Override
            public void onEmptyData() {

            }
        });
    }
}
