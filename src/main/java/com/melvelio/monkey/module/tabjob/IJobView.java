/*
 * Receives the two project list results as paged JobBean data, plus an error callback with an int
 * key.
 */
package com.melvelio.monkey.module.tabjob;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.job.JobBean;

public interface IJobView extends IBaseMvpView {

    void showMyProject(BasePagerBean<JobBean> iPagerList);

    void showMyApplyProject(BasePagerBean<JobBean> iPagerList);

    void onError(int key);
}
