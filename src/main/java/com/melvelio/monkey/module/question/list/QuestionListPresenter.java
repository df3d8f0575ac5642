/*
 * Loads one page of questions for the list view. getQuestionList packs the caller's filters
 * together with a fixed page size and query type, posts them to the question-list endpoint through
 * ApiRequest, and passes the outcome to the view. A returned page goes to showQuestionList, while
 * an error or an empty result goes to showQuestionEmpty.
 */
package com.melvelio.monkey.module.question.list;

import android.content.Context;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.question.QuestionBean;

import java.util.HashMap;
import java.util.Map;

public class QuestionListPresenter implements IQuestionListPresenter {

    private Context mContext;
    private IQuestionListView view;

    public QuestionListPresenter(Context context, IQuestionListView view) {
        this.view = view;
        this.mContext = context;
    }

    @Override
    public void getQuestionList(int pageIndex, String subType, String sortBy,
                                String stateCond, String rewardCond) {

        // Null filter values go into the map as null entries, because HashMap accepts them.
        Map<String, Object> params = new HashMap<>();
        params.put("subType", subType);
        params.put("sortBy", sortBy);
        params.put("stateCond", stateCond);
        params.put("rewardCond", rewardCond);
        params.put("pageIndex", pageIndex);
        // Page size is fixed at 20 and queryType at "1"; only the page index and the four filters
        // come from the caller.
        params.put("pageSize", 20);
        params.put("queryType", "1");

        ApiRequest.getInstance().post(view, "qa/question/query/getQuestionList",
                params, new ResponseCallback<BasePagerBean<QuestionBean>>() {

                    @Override
                    public void onSuccess(BasePagerBean<QuestionBean> response) {
                        view.showQuestionList(response);
                    }

                    // Errors are shown the same way as an empty result, so the error code and body
                    // are dropped and the view cannot tell the two cases apart.
                    @Override
                    public void onError(int errorCode, ApiResponseBean error) {
                        view.showQuestionEmpty();
                    }

                    @Override
                    public void onEmptyData() {
                        view.showQuestionEmpty();
                    }
                });
    }
}
