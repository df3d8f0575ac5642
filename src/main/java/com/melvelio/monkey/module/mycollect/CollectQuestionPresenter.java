/*
 * Requests one page of the user's collected questions and hands the result to an
 * IQuestionListView. A successful reply goes to showQuestionList; an error and an empty reply both
 * go to showQuestionEmpty, so the view can't tell them apart.
 */
package com.melvelio.monkey.module.mycollect;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.question.QuestionBean;
import com.melvelio.monkey.module.question.list.IQuestionListView;

import java.util.HashMap;
import java.util.Map;

public class CollectQuestionPresenter implements ICollectQuestionPresenter {
    private IQuestionListView view;

    public CollectQuestionPresenter(IQuestionListView view) {
        this.view = view;
    }

    @Override
    public void getMyCollectQuestion(int pageIndex, String userId) {

        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        // Page size is fixed at 20 and pageIndex is passed as given; the fragment decides when
        // paging ends from the reply's total count.
        map.put("pageSize", 20);
        map.put("userId", userId);
        ApiRequest.getInstance().post("qa/question/query/getCollectQuestionList", map, new ResponseCallback<BasePagerBean<QuestionBean>>() {
            @Override
            public void onSuccess(BasePagerBean<QuestionBean> responseData) {
                view.showQuestionList(responseData);
            }

            @Override
            public void onError(int errorCode, ApiResponseBean apiResponseBean) {
                view.showQuestionEmpty();
            }

            @Override
            public void onEmptyData() {
                view.showQuestionEmpty();
            }
        });
    }
}
