/*
 * View contract for BindMobileActivity: the SMS-code callbacks it inherits, plus results for
 * binding, file download and file upload.
 */
package com.melvelio.monkey.module.login;

import com.melvelio.monkey.model.bean.upload.UploadResultBean;
import com.melvelio.monkey.module.verificationCode.IVerificationCodeView;

import java.io.File;

public interface IBindMobileView extends IVerificationCodeView {
	void bindThirdPlatBack(boolean success);
	
	void downloadFileBack(File file);
	
	void uploadFileBack(UploadResultBean responseBody);
}
