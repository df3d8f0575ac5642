/*
 * View callbacks for rating submission: the base view methods plus a result that carries only a
 * success flag.
 */
package com.melvelio.monkey.module.service.evaluate;

import com.melvelio.monkey.base.IBaseMvpView;

public interface IEvaluateView extends IBaseMvpView {

        void result(boolean isSuc);
}
