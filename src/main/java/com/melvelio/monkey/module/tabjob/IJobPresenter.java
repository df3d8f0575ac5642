/*
 * Declares the two paged, sorted project list loads for the job tab.
 */
package com.melvelio.monkey.module.tabjob;

public interface IJobPresenter {
    void getMyProjectList(
            int page,
            int userCenterPro,
            String sort);

    void getMyApplyProjectList(
            int page,
            String sort);
}
