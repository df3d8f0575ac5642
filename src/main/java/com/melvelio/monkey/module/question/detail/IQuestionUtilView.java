/*
 * Callbacks for question actions: delete, close, choose an answer by id, and report with a type,
 * question id and reason text.
 */
package com.melvelio.monkey.module.question.detail;

import com.melvelio.monkey.base.IBaseMvpView;

public interface IQuestionUtilView extends IBaseMvpView {
    void deleteQuestion();
    void closeQuestion();
    void chooseAnswer(long id);
    void reportQuestion(int reportType, long questionId, String illegalReason, String illegalDesc);
}
