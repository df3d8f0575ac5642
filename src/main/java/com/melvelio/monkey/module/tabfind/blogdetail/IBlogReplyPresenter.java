/*
 * Declares sending a text reply for an article; BlogReplyPresenter implements it.
 */
package com.melvelio.monkey.module.tabfind.blogdetail;

public interface IBlogReplyPresenter {
    void sendContent(String articleId, long userId, String content);
}
