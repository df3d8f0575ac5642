/*
 * Builds request parameters for two paged question endpoints, posts them through ApiRequest and
 * passes each reply to the IQuestionListView given at construction. Success forwards the page.
 * Both errors and empty data forward null, so the view stops loading without being able to tell
 * the two cases apart.
 */
package com.melvelio.monkey.module.question.myquestion;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.question.QuestionBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的提问列表
 */

public class MyQuestionListPresenter implements IMyQuestionPresenter {

    /**
     * Held for the presenter's whole lifetime, and called whenever a request callback arrives.
     */
    private IQuestionListView listView;

    public MyQuestionListPresenter(IQuestionListView questionListView) {
        listView = questionListView;
    }

    @Override
    public void getMyQuestionList(int pageIndex, int pageSize, String questionState, String stateCond) {
        // Map keys are the parameter names the endpoint receives. pageIndex and pageSize are boxed
        // as Integers.
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("questionState", questionState);
        params.put("stateCond", stateCond);

        ApiRequest.getInstance().post("qa/question/myQuestionList", params, new ResponseCallback<BasePagerBean<QuestionBean>>() {
            @Override
            public void onSuccess(BasePagerBean<QuestionBean> questionBeanBasePagerBean) {
                // The own-questions list always passes false as the isSearch flag.
                listView.showMyQuestionList(questionBeanBasePagerBean, false);
            }

            @Override
            public void onError(int stateCode, ApiResponseBean errorMap) {
                // The status code and error body are dropped. The view gets only null, which stops
                // its refresh and load-more spinners.
                listView.showMyQuestionList(null, false);
            }

            @Override
            public void onEmptyData() {
                listView.showMyQuestionList(null, false);
            }
        });
    }

    @Override
    public void getMyAnswerQuestionList(int pageIndex, int pageSize, String questionState, String stateCond) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // Only this request sends queryType, with the fixed value 3.
        params.put("queryType", 3);
        params.put("questionState", questionState);
        params.put("stateCond", stateCond);

        ApiRequest.getInstance().post("qa/question/query/list", params, new ResponseCallback<BasePagerBean<QuestionBean>>() {
            @Override
            public void onSuccess(BasePagerBean<QuestionBean> questionBeanBasePagerBean) {
                // Answered-question replies go through showAnswerQuestionList, which the fragment
                // routes into the same list handling.
                listView.showAnswerQuestionList(questionBeanBasePagerBean);
            }

            @Override
            public void onError(int stateCode, ApiResponseBean errorMap) {
                listView.showAnswerQuestionList(null);
            }

            @Override
            public void onEmptyData() {
                listView.showAnswerQuestionList(null);
            }
        });
    }
}
