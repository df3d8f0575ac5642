/*
 * Presenter contract that sends a reply for a question, carrying the target id and the sending and
 * receiving user ids.
 */
package com.melvelio.monkey.module.question.comment;

public interface IQuestionReplyPresenter {

    void sendContent(String qid, long id, String fromUserId, String toUserId);

}
