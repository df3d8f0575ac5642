/*
 * Declares the two ways to request one page of blog articles.
 */
package com.melvelio.monkey.module.tabfind.blogcolumn;

public interface IBlogColumnPresenter{
    void getBlog(int pageIndex,String categoryId);

    void getBlog(int pageIndex,String ownerId,String catalogId);
}
