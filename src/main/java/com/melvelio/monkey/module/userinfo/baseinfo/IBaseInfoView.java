/*
 * Adds the callback the presenter invokes after a successful save.
 */
package com.melvelio.monkey.module.userinfo.baseinfo;

import com.melvelio.monkey.base.IBaseMvpView;

interface IBaseInfoView extends IBaseMvpView {
    void saveBaseInfo();
}
