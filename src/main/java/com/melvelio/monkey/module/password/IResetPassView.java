package com.melvelio.monkey.module.password;

import com.melvelio.monkey.base.IBaseMvpView;

/**
 * Adds success and failure callbacks for a reset request to the base view.
 */
public interface IResetPassView extends IBaseMvpView {

    void resetDone();

    void resetFail();

}
