/*
 * Screen contract: the base view methods plus a callback after a sample change succeeds.
 */
package com.melvelio.monkey.module.userinfo.usersample;

import com.melvelio.monkey.base.IBaseMvpView;

public interface ISampleView extends IBaseMvpView {
    void completeUserSample();
}
