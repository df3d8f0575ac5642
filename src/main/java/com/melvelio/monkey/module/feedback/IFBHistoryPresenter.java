/*
 * Requests paged feedback lists, and paged details for one feedback id.
 */
package com.melvelio.monkey.module.feedback;

public interface IFBHistoryPresenter {
    void getFeedBackList(int pageNum, int pageSize);

    void getFeedBackDetail(String id, int pageNum, int pageSize);
}
