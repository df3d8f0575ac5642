/*
 * Contract for requesting one page of a project's appeal records.
 */
package com.melvelio.monkey.module.projectappeal;

public interface IAppealRecordPresenter {
    void getRecordList(int pageIndex, int pageSize,String ProjectId);
}
