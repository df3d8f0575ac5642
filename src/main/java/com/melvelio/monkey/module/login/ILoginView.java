/*
 * Login screen callbacks: success carries the token, and failure carries the server's response.
 */
package com.melvelio.monkey.module.login;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.bean.ApiResponseBean;

public interface ILoginView extends IBaseMvpView {
	void loginSuccess(String token);
	
	void loginFail(ApiResponseBean<Object> objectApiResponseBean);
}
