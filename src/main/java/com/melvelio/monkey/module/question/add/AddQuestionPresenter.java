/*
 * Sends a new question to the server and reports the outcome to the view through one callback.
 * saveQuestion posts the given parameters to "qa/question/save" and passes the parsed QuestionBean
 * to saveCallback on success. An error response and an empty response both call saveCallback with
 * null, so the view must treat null as a failed save.
 */
package com.melvelio.monkey.module.question.add;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.question.QuestionBean;

import java.util.Map;

public class AddQuestionPresenter implements IAddQuestionPresenter {

    private IAddQuestionView view;

    public AddQuestionPresenter(IAddQuestionView view) {
        this.view = view;
    }

    @Override
    public void saveQuestion(Map<String, Object> params) {
        ApiRequest.getInstance().post("qa/question/save", params, new ResponseCallback<QuestionBean>() {
            @Override
            public void onSuccess(QuestionBean response) {
                view.saveCallback(response);
            }

            @Override
            public void onError(int code, ApiResponseBean response) {
                view.saveCallback(null);
            }

            @Override
            public void onEmptyData() {
                view.saveCallback(null);
            }
        });
    }

}
