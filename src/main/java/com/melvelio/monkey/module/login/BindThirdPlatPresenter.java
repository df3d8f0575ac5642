/*
 * Presenter for BindMobileActivity that checks input and posts the third-party bind request. It
 * hands SMS-code sending and checking to a VerificationCodePresenter built on the same view.
 * Results return through IBindMobileView callbacks. A successful bind also saves the returned
 * session unless isSettingAccount is true.
 */
package com.melvelio.monkey.module.login;

import android.text.TextUtils;

import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.FileResponseCallback;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.upload.UploadResultBean;
import com.melvelio.monkey.module.verificationCode.VerificationCodePresenter;
import com.melvelio.monkey.utils.RegularUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BindThirdPlatPresenter implements IBindThirdPlatPresenter {
	private IBindMobileView view;
	
	private VerificationCodePresenter codePresenter;
	
	public BindThirdPlatPresenter(IBindMobileView view) {
		this.view = view;
		// The code presenter reports straight to the same view, which is how
		// verifyValidateCodeSuccess reaches the activity after checkCode.
		codePresenter = new VerificationCodePresenter(view);
	}
	
	@Override
	public void toBindThirdPlatInfo(String thirdpartIdentifier, int type, String telephone, String validateCode, String nickName, String userAvatar,
			final boolean isSettingAccount) {
		Map<String, Object> map = new HashMap<>();
		map.put("thirdpartIdentifier", thirdpartIdentifier);
		map.put("type", type);
		// Validation stops at the first failure with a toast and sends no request. An empty phone
		// and a non-matching phone get the same message, and the phone is checked before the code.
		if (TextUtils.isEmpty(telephone)) {
			view.showToast("请输入有效的手机号");
			return;
		}
		if (!RegularUtil.isTelephoneNum(telephone)) {
			view.showToast("请输入有效的手机号");
			return;
		}
		map.put("telephone", telephone);
		if (TextUtils.isEmpty(validateCode)) {
			view.showToast("验证码不能为空");
			return;
		}
		map.put("validateCode", validateCode);
		map.put("nickName", nickName);
		map.put("userAvatar", userAvatar);
		
		// Each of the three callbacks ends in one bindThirdPlatBack call, true only on success.
		ApiRequest.getInstance().post(view, "user/userThirdpartInfo/bind", map, new ResponseCallback<Map<String, String>>() {
			@Override
			public void onSuccess(Map<String, String> stringObjectMap) {
				String nickname = stringObjectMap.get("nickname");
				String telephone = stringObjectMap.get("telephone");
				String token = stringObjectMap.get("token");
				String userId = stringObjectMap.get("userId");
				String isNewUser = stringObjectMap.get("isNewUser");
				// When binding from account settings, the current nickname, token and user id are
				// kept. Otherwise the returned values replace them and an UpdateUserInfo event is
				// posted.
				if (!isSettingAccount) {
					ShareCacheHelper.saveNickName(view.getContext(), nickname);
					ShareCacheHelper.saveToken(view.getContext(), token);
					ShareCacheHelper.saveUserId(view.getContext(), userId);
					EventBus.getDefault().post(new PubEvent.UpdateUserInfo());
					// A new user, flagged by the string "1", also triggers a ToUserQuestionEvent.
					if (isNewUser.equals("1")) {
						EventBus.getDefault().post(new PubEvent.ToUserQuestionEvent());
					}
				}
				view.bindThirdPlatBack(true);
			}
			
			@Override
			public void onError(int respCode, ApiResponseBean responseBody) {
				view.bindThirdPlatBack(false);
			}
			
			@Override
			public void onEmptyData() {
				view.bindThirdPlatBack(false);
			}
		});
	}
	
	@Override
	public void getMsgCode(String telephone) {
		// Only emptiness is checked here; the format check happens later in toBindThirdPlatInfo.
		if (TextUtils.isEmpty(telephone)) {
			view.showToast("手机号不能为空");
			return;
		}
		codePresenter.sendValidateCode(telephone, 3);
	}
	
	@Override
	public void checkCode(String telephone, String validateCode) {
		// Passes the same type value 3 as getMsgCode and does no local check of either field.
		codePresenter.verifyValidateCode(telephone, validateCode, 3);
	}
	
	@Override
	public void download(String url) {
		ApiRequest.getInstance().download(url, "userLogo", new FileResponseCallback() {
			@Override
			public void download(File file) {
				view.downloadFileBack(file);
			}
		});
	}
	
	
	@Override
	public void upload(File file) {
		// Only success reaches the view. Errors and empty data are ignored, so no uploadFileBack
		// call is made on failure.
		ApiRequest.getInstance().upload("1106", "", 0, new File[] { file }, "", new ResponseCallback<UploadResultBean>() {
			@Override
			public void onEmptyData() {
			
			}
			
			@Override
			public void onError(int respCode, ApiResponseBean responseBody) {
			
			}
			
			@Override
			public void onSuccess(UploadResultBean responseBody) {
				view.uploadFileBack(responseBody);
			}
		});
	}
}
