/*
 * Declares the operation that loads one page of a user's collected questions.
 */
package com.melvelio.monkey.module.mycollect;

public interface ICollectQuestionPresenter {

	void getMyCollectQuestion(int pageIndex,String userId);
}
