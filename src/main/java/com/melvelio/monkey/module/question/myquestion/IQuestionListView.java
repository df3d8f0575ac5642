/*
 * Receives paged question data from the presenter. It has one method for the user's own questions,
 * with an isRecommend flag passed through, and one for questions the user answered.
 */
package com.melvelio.monkey.module.question.myquestion;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.question.QuestionBean;

public interface IQuestionListView extends IBaseMvpView {

  void showMyQuestionList(BasePagerBean<QuestionBean> basePagerBean, boolean isRecommend);

  void showAnswerQuestionList(BasePagerBean<QuestionBean> basePagerBean);
}
