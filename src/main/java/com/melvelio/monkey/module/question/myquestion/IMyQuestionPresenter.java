/*
 * Requests paged lists of the user's questions or answered questions, each narrowed by the same
 * state and stateCond strings the tab pages carry.
 */
package com.melvelio.monkey.module.question.myquestion;

public interface IMyQuestionPresenter {

  void getMyQuestionList(int page, int pageSize, String state, String stateCond);

  void getMyAnswerQuestionList(int page, int pageSize, String state, String stateCond);
}
