/*
 * Validates the phone-login form, hashes the password and posts it to the login endpoint. On
 * success it caches the session in ShareCacheHelper and reports back to the ILoginView it was
 * built with, which also supplies the context, toasts and progress dialog.
 */
package com.melvelio.monkey.module.login;

import android.text.TextUtils;

import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.utils.MD5Util;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

class LoginPresenter implements ILoginPresenter {
	private ILoginView view;

	LoginPresenter(ILoginView view) {
		this.view = view;
	}

	@Override
	public void submitLogin(final String mobile, String password) {
		// The phone number is checked before the password, so with both fields empty only the
		// phone toast appears.
		if (TextUtils.isEmpty(mobile)) {
			view.showToast("请输入有效的手机号");
		} else if (TextUtils.isEmpty(password)) {
			view.showToast("请输入密码");
		} else {
			YoumengClickEvent.mobClickAgent(view.getContext(), "mobile_login","手机号登录");
			view.showProgressDialog();
			// 表单参数
			Map<String, Object> map = new HashMap<>();
			map.put("userMobile", mobile);
			// The hash covers the password with the mobile appended. Password "pw1" with mobile
			// "13800000000" hashes "pw113800000000", so the same password gives a different value
			// per number.
			map.put("userPassword", MD5Util.getMD5Code(password + mobile));
			ApiRequest.getInstance().post(view,"user/userAuth/login",
					map, new ResponseCallback<Map<String, String>>() {
						@Override
						public void onSuccess(Map<String, String> stringStringMap) {
							// Only a non-empty map is read; keys missing from it come through as
							// null values.
							if (!stringStringMap.isEmpty()) {
								String token = stringStringMap.get("token");
								String userName = stringStringMap.get("nickname");
								String userIcon=stringStringMap.get("userAvatar");
								// Session data is cached before loginSuccess runs, so the profile
								// fetch it starts can use the new token.
								ShareCacheHelper.saveToken(view.getContext(), token);
								ShareCacheHelper.saveTelephone(view.getContext(),mobile);
								ShareCacheHelper.saveNickName(view.getContext(),userName);
								ShareCacheHelper.saveUserId(view.getContext(),stringStringMap.get("userId"));
								EventBus.getDefault().post(new PubEvent.UpdateUserInfo());
								view.loginSuccess(userName);
							}
						}
						
						@Override
						public void onError(int errorCode, ApiResponseBean apiResponseBean) {
							// Passes the response through so LoginActivity can branch on its code.
							view.loginFail(apiResponseBean);
							view.dismissProgressDialog();
						}

						@Override
						public void onEmptyData() {
							// A null response means LoginActivity takes no special path.
							view.loginFail(null);
						}
					});
		}
	}

}
