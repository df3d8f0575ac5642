/*
 * View callbacks fired after a praise, choose or report action succeeds.
 */
package com.melvelio.monkey.module.question.detail;

import com.melvelio.monkey.base.IBaseMvpView;

public interface IQuestionActionView extends IBaseMvpView {
    void praiseSuccess();
    void chooseSuccess();
    void reportSuccess();
}
