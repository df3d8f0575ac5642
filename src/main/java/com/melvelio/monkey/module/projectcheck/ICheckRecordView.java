/*
 * View side of the record list: gets a page of records, a bare error code or an empty signal.
 */
package com.melvelio.monkey.module.projectcheck;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.project.CheckRecordBean;

public interface ICheckRecordView extends IBaseMvpView {
    void showRecordList(BasePagerBean<CheckRecordBean> result);

    void showError(int errorCode);

    void showProjectEmpty();
}
