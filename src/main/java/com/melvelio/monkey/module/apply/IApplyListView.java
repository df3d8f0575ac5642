/*
 * Receives one page of ProjectSpecialityBean for the apply list, or onError when loading fails.
 */
package com.melvelio.monkey.module.apply;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.project.ProjectSpecialityBean;

public interface IApplyListView extends IBaseMvpView {
    void showApplyListView(BasePagerBean<ProjectSpecialityBean> basePagerBean);

    void onError();
}
