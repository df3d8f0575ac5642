/*
 * Declares the single save action the base-info screen asks of its presenter.
 */
package com.melvelio.monkey.module.userinfo.baseinfo;

import com.melvelio.monkey.model.UserInfoBean;

public interface IBaseInfoPresenter {
    void saveBaseInfo(UserInfoBean.UserBaseInfo baseInfo);
}
