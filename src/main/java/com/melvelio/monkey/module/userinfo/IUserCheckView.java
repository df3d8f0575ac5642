/*
 * View that shows progress and is told once the review submission goes through.
 */
package com.melvelio.monkey.module.userinfo;

import com.melvelio.monkey.base.IBaseMvpView;

/**
 * Function：申请审核
 */
interface IUserCheckView extends IBaseMvpView {
    void check();
}
