/*
 * Receives the loaded acceptance record so the view can display it.
 */
package com.melvelio.monkey.module.projectcheck;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.bean.project.CheckRecordBean;

public interface IProjectCheckDetailView extends IBaseMvpView {
    void getDetail(CheckRecordBean bean);
}
