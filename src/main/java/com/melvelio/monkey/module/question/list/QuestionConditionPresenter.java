/*
 * Fetches the question query conditions: getCondition posts an empty parameter map to the
 * getQueryCondition endpoint through the ApiRequest singleton, and a successful ConditionBean goes
 * to view.showCondition.
 */
package com.melvelio.monkey.module.question.list;

import android.content.Context;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.question.ConditionBean;

import java.util.HashMap;

public class QuestionConditionPresenter implements IQuestionConditionPresenter {

    private Context mContext;
    private IQuestionConditionView view;

    public QuestionConditionPresenter(Context mContext, IQuestionConditionView view) {
        this.view = view;
        this.mContext = mContext;
    }

    @Override
    public void getCondition() {
        HashMap<String, Object> params = new HashMap<>();

        // The view is handed to the request as its first argument, together with the path,
        // parameters and callback.
        ApiRequest.getInstance().post(this.view, "qa/question/query/getQueryCondition", params, new ResponseCallback<ConditionBean>() {
            @Override
            public void onSuccess(ConditionBean data) {
                view.showCondition(data);
            }

            // Empty and error responses make no view call, so the view gets no callback in those
            // cases.
            @Override
            public void onEmptyData() {

            }

            @Override
            public void onError(int errorCode, ApiResponseBean errorData) {

            }
        });

    }

}
