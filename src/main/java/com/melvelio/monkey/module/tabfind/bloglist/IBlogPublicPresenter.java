/*
 * Actions the public blog screen asks its presenter to load.
 */
package com.melvelio.monkey.module.tabfind.bloglist;

public interface IBlogPublicPresenter {

    void getBanner();

    void getMenu();

    void getBlog(int pageNum);

    void myAttentionStats();

}
