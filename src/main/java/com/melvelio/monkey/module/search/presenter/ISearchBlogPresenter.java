/*
 * Contract for a presenter that runs a paged blog search for a keyword.
 */
package com.melvelio.monkey.module.search.presenter;

public interface ISearchBlogPresenter {
    void doSearchBlog(int pageNum, int pageSize,String keyword);
}
