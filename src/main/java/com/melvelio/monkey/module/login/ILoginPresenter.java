/*
 * Contract for a presenter that submits a phone-and-password login.
 */
package com.melvelio.monkey.module.login;

public interface ILoginPresenter {
	void submitLogin(String telephone, String password);
}
