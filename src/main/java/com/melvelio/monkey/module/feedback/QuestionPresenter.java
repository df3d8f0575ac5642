/*
 * Fetches the help question list with a single POST and passes the outcome to an IQuestionView: a
 * page of questions, an empty result, or an error code. It holds no state besides the view, so
 * each getList call is independent.
 */
package com.melvelio.monkey.module.feedback;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.feedback.QuestionBean;

import java.util.HashMap;
import java.util.Map;

public class QuestionPresenter implements IQuestionPresenter {

    private IQuestionView view;

    public QuestionPresenter(IQuestionView view) {
        this.view = view;
    }

    @Override
    public void getList() {
        Map<String, Object> map = new HashMap<>();
        // The request body carries only the type "2" and no paging parameters.
        map.put("type", "2");
        ApiRequest.getInstance().post("public/questionHelp/getList", map, new ResponseCallback<BasePagerBean<QuestionBean>>() {
            @Override
            public void onSuccess(BasePagerBean<QuestionBean> pagerBean) {
                view.showQuestionList(pagerBean);
            }

            @Override
            public void onError(int code, ApiResponseBean response) {
                view.showError(code);
            }

            @Override
            public void onEmptyData() {
                view.showQuestionEmpty();
            }
        });
    }
}
