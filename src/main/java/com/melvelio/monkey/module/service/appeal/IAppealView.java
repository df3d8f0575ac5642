/*
 * View callback fired once an appeal submission succeeds.
 */
package com.melvelio.monkey.module.service.appeal;

import com.melvelio.monkey.base.IBaseMvpView;

public interface IAppealView extends IBaseMvpView {
    void commitSuccess();
}
