/*
 * Project-detail presenter actions: load detail, close with a reason, check apply limits, cancel
 * employment, delay.
 */
package com.melvelio.monkey.module.projectdetail;

public interface IProjectDetailPresenter {
    void getProjectDetail(String projectId);

    void closeProject(String projectId, String reason);


    void getLimitApply(String projectAppointUserId, String otherUserId);

    void cancelEmploy(String projectId, String userId);

    void delayProject(String projectId);
}
