/*
 * Presenter contract that loads a page of comments for an id, optionally narrowed by reply id,
 * plus other comments for a question.
 */
package com.melvelio.monkey.module.question.comment;

public interface IQuestionCommentPresenter {

    void getList(int pageNumber, String id);
    void getList(int pageNumber, String id, long replyId);
    void getOtherList(String questionId);

}
