/*
 * Contract for submitting an appeal with an optional image batch number.
 */
package com.melvelio.monkey.module.projectappeal;

public interface IAppealPresenter {
    void appeal(String content,String imgBatchNo,String ProjectId);
}
