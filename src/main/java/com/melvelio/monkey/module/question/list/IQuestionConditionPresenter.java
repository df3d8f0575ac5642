/*
 * Presenter contract with one call that requests the question query conditions.
 */
package com.melvelio.monkey.module.question.list;

public interface IQuestionConditionPresenter {

    void getCondition();

}
