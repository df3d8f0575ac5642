/*
 * Contract for removing an answer by question id, with the list position echoed back to the view.
 */
package com.melvelio.monkey.module.question.myquestion;

public interface IDeleteAnswerPresenter {

  void delete(String questionId, int position);
}
