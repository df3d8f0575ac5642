/*
 * View contract for a paged question list: one call for each received page, and one for a failed
 * request.
 */
package com.melvelio.monkey.module.specialdetail;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.question.QuestionBean;

public interface IQuestionListView extends IBaseMvpView {

    void showQuestionList(BasePagerBean<QuestionBean> response);

    void showError();
}
