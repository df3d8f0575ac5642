/*
 * View side of the help question list: it receives a page of questions, an empty result, or an
 * error code.
 */
package com.melvelio.monkey.module.feedback;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.feedback.QuestionBean;

public interface IQuestionView extends IBaseMvpView {
    void showQuestionList(BasePagerBean<QuestionBean> pagerBean);

    void showQuestionEmpty();

    void showError(int code);
}
