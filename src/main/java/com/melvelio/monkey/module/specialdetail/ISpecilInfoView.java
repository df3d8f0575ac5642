/*
 * Package-private view contract that receives a user's profile bean, through either getSpecialInfo
 * or auditing.
 */
package com.melvelio.monkey.module.specialdetail;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.UserInfoBean;

interface ISpecilInfoView extends IBaseMvpView {

    void getSpecialInfo(UserInfoBean userInfoBean);

    void auditing(UserInfoBean userInfoBean);
}
