/*
 * Actions BindMobileActivity asks of its presenter: request and check an SMS code, bind a
 * third-party account to a phone, and move a file to or from the server.
 */
package com.melvelio.monkey.module.login;

import java.io.File;

public interface IBindThirdPlatPresenter {
	void toBindThirdPlatInfo(String thirdpartIdentifier, int type, String telephone, String validateCode, String nickName, String userAvatar,
			boolean isSettingAccount);
	
	void getMsgCode(String telephone);
	
	void checkCode(String telephone, String validateCode);
	
	void download(String url);
	
	void upload(File file);
	
}
