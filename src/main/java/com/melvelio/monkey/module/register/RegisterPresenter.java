/*
 * Checks registration input and posts the mobile, a hashed password and the code to the register
 * endpoint. On success it stores the token, user id and mobile through ShareCacheHelper, then
 * tells the view. Sending and verifying codes go to a VerificationCodePresenter built on the same
 * view, always with type 0.
 */
package com.melvelio.monkey.module.register;

import android.text.TextUtils;

import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.module.verificationCode.VerificationCodePresenter;
import com.melvelio.monkey.utils.MD5Util;
import com.melvelio.monkey.utils.RegularUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册 - presenter
 */
class RegisterPresenter implements IRegisterPresenter {

	private IRegisterView view;
	private VerificationCodePresenter codePresenter;

	RegisterPresenter(IRegisterView view) {
		this.view = view;
		codePresenter = new VerificationCodePresenter(view);
	}

	@Override
	public void submitRegister(final String userMobile, String password, String validateCode) {
		// Checks run in order: mobile, code, password, then password format. The first one that
		// fails shows a single toast and returns.
		if (TextUtils.isEmpty(userMobile)) {
			view.showToast("手机号不能为空");
			return;
		}

		if (TextUtils.isEmpty(validateCode)) {
			view.showToast("请输入验证码");
			return;
		}

		if (TextUtils.isEmpty(password)) {
			view.showToast("请输入密码");
			return;
		}

		if (!RegularUtil.isValidPassWord(password)) {
			view.showToast("请设置至少6-8位数字或字母的密码");
			return;
		}

		view.showProgressDialog();
		Map<String, Object> map = new HashMap<>();
		map.put("userMobile", userMobile);
		// The MD5 input is the password with the mobile appended, so a password "abc" with mobile
		// "123" hashes "abc123". The raw password is never sent.
		map.put("userPassword", MD5Util.getMD5Code(password + userMobile));
		map.put("validateCode", validateCode);

		ApiRequest.getInstance().post(view, "user/userAuth/register", map, new ResponseCallback<Map<String, String>>() {
			@Override
			public void onSuccess(Map<String, String> result) {
				view.dismissProgressDialog();
				// A null result closes the dialog, but it stores nothing and never calls
				// registerSuccess.
				if (result != null) {
					String token = result.get("token");
					String userId = result.get("userId");
					ShareCacheHelper.saveToken(view.getContext(), token);
					ShareCacheHelper.saveUserId(view.getContext(), userId);
					ShareCacheHelper.saveTelephone(view.getContext(), userMobile);
					view.registerSuccess();
				}
			}

			@Override
			public void onError(int code, ApiResponseBean apiResponse) {
				view.dismissProgressDialog();
			}

			// Empty data reports success without saving a token, a user id or the mobile.
			@Override
			public void onEmptyData() {
				view.dismissProgressDialog();
				view.registerSuccess();
			}
		});
	}

	@Override
	public void sendValidateCode(String userMobile) {
		if (TextUtils.isEmpty(userMobile)) {
			view.showToast("手机号不能为空");
			return;
		}
		codePresenter.sendValidateCode(userMobile, 0);
	}


	/**
	 * There is no empty-mobile check here, unlike in sendValidateCode.
	 */
	@Override
	public void checkValidateCode(String userMobile, String validateCode) {
		codePresenter.verifyValidateCode(userMobile, validateCode, 0);
	}
}
