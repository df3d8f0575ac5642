/*
 * Declares the call that asks for one page of an article's comments.
 */
package com.melvelio.monkey.module.tabfind.blogdetail;

public interface IBlogCommentPresenter {
    void getList(int pageIndex, String articleId, long userId);
}
