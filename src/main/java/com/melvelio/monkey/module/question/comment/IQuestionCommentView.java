/*
 * View contract that receives one page of question comments, wrapped in BasePagerBean, and
 * displays that page.
 */
package com.melvelio.monkey.module.question.comment;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.question.QuestionCommentBean;

public interface IQuestionCommentView extends IBaseMvpView {

    void showList(BasePagerBean<QuestionCommentBean> questionCommentBeanList);

}
