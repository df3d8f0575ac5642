/*
 * View contract that receives the other-comments list as one QuestionCommentOtherBean and displays
 * it.
 */
package com.melvelio.monkey.module.question.comment;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.bean.question.QuestionCommentOtherBean;

public interface IQuestionCommentOtherView extends IBaseMvpView {

    void showList(QuestionCommentOtherBean questionCommentBeanList);

}
