/*
 * Contract for listing, saving and deleting blog categories against the server.
 */
package com.melvelio.monkey.module.writeblog.presenter;

public interface IBlogCategoryPresenter {

    void getBlogCategoryList(String userId, int pageIndex, int pageSize, int showAll);

    void saveBlogCategory(String id, String name);

    void deleteBlogCategory(String catalogId);

}
