/*
 * Requests one page of the apply list, of the given size, for a member.
 */
package com.melvelio.monkey.module.apply;

public interface IApplyPresenter   {
    void getApplyList(int page, int pageSize, String memberId);
}
