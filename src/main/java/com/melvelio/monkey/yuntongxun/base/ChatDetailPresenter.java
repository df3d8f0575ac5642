/*
 * Declares ChatDetailPresenterImpl's two calls: fetch a message by id, post a dialogue id.
 */
package com.melvelio.monkey.yuntongxun.base;

public interface ChatDetailPresenter {
    void getMsgDetail(String msgId);

    void readMsg(String dialogueId);
}
