/*
 * Callbacks through which a record-list request reports a page of results, an empty result or an
 * error code.
 */
package com.melvelio.monkey.module.projectappeal;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.project.AppealRecordBean;

public interface IAppealRecordView extends IBaseMvpView {
    void showRecordList(BasePagerBean<AppealRecordBean> basePagerBean);
    void showProjectEmpty();
    void showError(int errorCode);
}
