/*
 * Receives one page of projects for the chooser screen, or the error code of a failed request.
 */
package com.melvelio.monkey.yuntongxun.module.chatrecord;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.job.JobBean;

public interface IChooseProjectView extends IBaseMvpView {
    void showMyProject(BasePagerBean<JobBean> data);

    void onError(int error);
}
