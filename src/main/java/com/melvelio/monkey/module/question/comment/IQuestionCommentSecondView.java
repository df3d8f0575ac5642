/*
 * View contract that receives second-level comments as one QuestionCommentSecondBean and displays
 * them.
 */
package com.melvelio.monkey.module.question.comment;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.bean.question.QuestionCommentSecondBean;

public interface IQuestionCommentSecondView extends IBaseMvpView {

    void showList(QuestionCommentSecondBean questionCommentBeanList);

}
