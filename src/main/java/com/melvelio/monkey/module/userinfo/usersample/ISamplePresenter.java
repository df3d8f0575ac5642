/*
 * Contract for saving or deleting one of the user's work samples, implemented by SamplePresenter.
 */
package com.melvelio.monkey.module.userinfo.usersample;

import com.melvelio.monkey.model.UserInfoBean;

public interface ISamplePresenter {

    void completeUserSample(UserInfoBean.UserSampleInfos userSampleInfos);

    void deleteUserSample(String userSampleId);
}
