/*
 * Fetches the linked third-party list and binds a new platform account.
 */
package com.melvelio.monkey.module.setting;

public interface IThirdPartPresenter {
    void getThirdPartBindList();

    void bindThirdPlatInfo(String openId, String mobile, String veriCode, String userName, String headIcon, int type);
}
