/*
 * Adds the callback the view runs once an appeal is accepted.
 */
package com.melvelio.monkey.module.projectappeal;

import com.melvelio.monkey.base.IBaseMvpView;

public interface IAppealView extends IBaseMvpView {
    void commitSuccess();
}
