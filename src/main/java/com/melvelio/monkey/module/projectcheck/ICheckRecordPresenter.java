/*
 * Contract for requesting one page of acceptance records for a project.
 */
package com.melvelio.monkey.module.projectcheck;

public interface ICheckRecordPresenter {
    void getRecordList(String projectId, int pageIndex, int pageSize);
}
