/*
 * View callbacks for order submission: the base view methods plus a result with a success flag and
 * the new order id.
 */
package com.melvelio.monkey.module.service.buyservice;

import com.melvelio.monkey.base.IBaseMvpView;

public interface IBuyServiceView extends IBaseMvpView {

        void result(boolean isSuc,String id);
}
