/*
 * View side of logout, told when the logout request succeeds.
 */
package com.melvelio.monkey.module.setting;

import com.melvelio.monkey.base.IBaseMvpView;

public interface ILogoutView extends IBaseMvpView{

    void logoutSuccess();
}
