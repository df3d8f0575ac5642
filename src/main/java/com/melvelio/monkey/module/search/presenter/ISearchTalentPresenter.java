/*
 * Contract for a presenter that searches talents by page and keyword and changes one talent's
 * collect status.
 */
package com.melvelio.monkey.module.search.presenter;

public interface ISearchTalentPresenter {
    void collectTalent(int position, String employeeId, String employeeUserId, int collectStatu);

    void doSearchTalents(int pageNum,String keyword);
}
