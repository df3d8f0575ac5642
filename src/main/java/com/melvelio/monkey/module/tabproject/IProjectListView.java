/*
 * Callbacks a presenter uses to deliver a page of projects, signal an empty result, or report a
 * failure by integer code.
 */
package com.melvelio.monkey.module.tabproject;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.project.ProjectBean;

public interface IProjectListView extends IBaseMvpView {
    void showProjectList(BasePagerBean<ProjectBean> projectList);

    void showProjectEmpty();

    void showError(int errorCode);
}
