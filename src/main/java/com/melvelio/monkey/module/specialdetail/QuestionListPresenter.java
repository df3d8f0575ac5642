/*
 * Loads paged question lists for a user and forwards them to the one IQuestionListView given at
 * construction. Both request methods build a parameter map with a fixed page size of 20 and post
 * it through the shared ApiRequest. A success goes to showQuestionList and an error goes to
 * showError. Empty data triggers no view call, so the view keeps whatever it showed. The two
 * methods differ only in the endpoint and in how the state filter is sent.
 */
package com.melvelio.monkey.module.specialdetail;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.question.QuestionBean;

import java.util.HashMap;
import java.util.Map;

public class QuestionListPresenter implements IQuestionPresenter {


    /**
     * Receives every result; it is held for the presenter's whole life and never cleared.
     */
    private IQuestionListView view;

    public QuestionListPresenter(IQuestionListView view){
        this.view = view;
    }

    /**
     * Requests one page of 20 questions for the user and hands each page to the view; empty data
     * is ignored, and an error goes to showError.
     */
    @Override
    public void getQuestionList(int pageIndex,String userId,String questionState) {
        Map<String,Object> map = new HashMap<>();
        map.put("pageIndex",pageIndex);
        map.put("pageSize",20);
        map.put("questionState",questionState);
        map.put("userId",userId);
        ApiRequest.getInstance().post("qa/question/query/getUserQuestionList",map,
                new ResponseCallback<BasePagerBean<QuestionBean>>() {
            @Override
            public void onEmptyData() {

            }

            @Override
            public void onSuccess(BasePagerBean<QuestionBean> data) {
                view.showQuestionList(data);
            }

            @Override
            public void onError(int code, ApiResponseBean bean) {
                view.showError();
            }
        });
    }

    /**
     * Pages the same way as getQuestionList, but against the general question query endpoint. The
     * state filter goes under the key stateCond, and queryType is fixed at "3".
     */
    @Override
    public void getAnswerList(int pageIndex, String userId, String stateCode) {
        Map<String,Object> map = new HashMap<>();
        map.put("pageIndex",pageIndex);
        map.put("pageSize",20);
        map.put("stateCond",stateCode);
        map.put("userId",userId);
        map.put("queryType","3");
        ApiRequest.getInstance().post("qa/question/query/list",map,
                new ResponseCallback<BasePagerBean<QuestionBean>>() {
                    @Override
                    public void onEmptyData() {

                    }

                    @Override
                    public void onSuccess(BasePagerBean<QuestionBean> data) {
                        view.showQuestionList(data);
                    }

                    @Override
                    public void onError(int code, ApiResponseBean bean) {
                        view.showError();
                    }
                });
    }
}
