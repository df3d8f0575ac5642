/*
 * Requests one page of projects, for the current user or a given user.
 */
package com.melvelio.monkey.yuntongxun.module.chatrecord;

public interface IChooseProjectPresenter {
    void getMyProjectList(int pageIndex);
    void getUserPulishList(String userId,int pageIndex);
}
