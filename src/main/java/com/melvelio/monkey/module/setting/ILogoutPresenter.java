/*
 * Contract for a presenter that starts the user logout request.
 */
package com.melvelio.monkey.module.setting;

public interface ILogoutPresenter {

    void logout();

}
