/*
 * Called once a submitted decision gets a success or empty response.
 */
package com.melvelio.monkey.module.projectcheck;

import com.melvelio.monkey.base.IBaseMvpView;

public interface IProjectCheckView extends IBaseMvpView {
    void commitCheck();
}
