/*
 * Contract for requesting one page of collected articles for a given user id.
 */
package com.melvelio.monkey.module.userinfo.myblog;

public interface IMyCollectPresenter {

    void getMyCollectArticle(int pageIndex, int pageSize, String followUserId);

}
