/*
 * View contract for a paged question list: showQuestionList receives a BasePagerBean of
 * QuestionBean, and showQuestionEmpty is a separate callback for the empty case.
 */
package com.melvelio.monkey.module.question.list;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.question.QuestionBean;

public interface IQuestionListView extends IBaseMvpView {

    void showQuestionList(BasePagerBean<QuestionBean> data);

    void showQuestionEmpty();

}
