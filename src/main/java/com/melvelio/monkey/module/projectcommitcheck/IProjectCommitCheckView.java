/*
 * Screen callbacks for acceptance submission: base view behavior plus a success hook.
 */
package com.melvelio.monkey.module.projectcommitcheck;

import com.melvelio.monkey.base.IBaseMvpView;

interface IProjectCommitCheckView extends IBaseMvpView{

    void commitSuccess();
}
