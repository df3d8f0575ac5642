/*
 * Presenter contract for loading a user's questions or answers one page at a time.
 */
package com.melvelio.monkey.module.specialdetail;

public interface IQuestionPresenter {

    void getQuestionList(int pageIndex,String userId,String questionState);

    void getAnswerList(int pageIndex,String userId,String stateCode);
}
