/*
 * View contract with one callback for when a reply has been sent.
 */
package com.melvelio.monkey.module.question.comment;

import com.melvelio.monkey.base.IBaseMvpView;

public interface IQuestionReplyView extends IBaseMvpView {

    void sendSuccess();

}
