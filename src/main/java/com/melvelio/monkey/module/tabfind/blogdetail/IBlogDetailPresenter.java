/*
 * Declares what the article detail screen can request: loading, collecting, reporting, setting
 * top, deleting and following a user.
 */
package com.melvelio.monkey.module.tabfind.blogdetail;

public interface IBlogDetailPresenter {
    void getDetail(String articleId, boolean isClick);

    void collect(String articleId);

    void report(String articleId, String type, String content);

    void setTop(String articleId, int type);

    void delete(String articleId);

    void focus(String userId);
}
