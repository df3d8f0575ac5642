/*
 * Callbacks a project-detail view receives: the loaded detail, success flags for closing,
 * cancelling employment and delaying, apply counts against a maximum, and typed errors.
 */
package com.melvelio.monkey.module.projectdetail;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.bean.project.ProjectDetailBean;

public interface IProjectDetailView extends IBaseMvpView{
    void showProjectDetail(ProjectDetailBean data);

    void closeProjectBack(boolean success);

    void applyLimitCountError();

    void applyLimitCount(int applyCount, int maxCount);

    void showError(int errorType);

    void cancelEmploy(boolean success);

    void doDelayProjectResult(boolean success);
}
