/*
 * Requests a user's base info by userId and hands the result to the view. Only a non-null result
 * whose user state is 2 goes to getSpecialInfo. Every other outcome goes to auditing, including
 * other states, a null result, an error or an empty response.
 */
package com.melvelio.monkey.module.specialdetail;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.module.verificationCode.VerificationCodePresenter;

import java.util.HashMap;
import java.util.Map;

public class SpecialInfoPresenter implements ISpecialInfoPresenter {
  private VerificationCodePresenter codePresenter;
  private ISpecilInfoView view;

  public SpecialInfoPresenter(ISpecilInfoView view) {
    this.view = view;
  }

  @Override
  public void getSpecialInfo(String mUserId) {
    Map<String, Object> params = new HashMap<>();
    params.put("userId", mUserId);
    ApiRequest.getInstance().post("user/userAuth/viewUserBaseInfo", params, new ResponseCallback<UserInfoBean>() {
      @Override
      public void onSuccess(UserInfoBean data) {
        // The null check comes first so that getUserState is never called on null; e.g. state 1
        // goes to auditing(data), while state 2 goes to getSpecialInfo(data).
        if (null == data || 2 != data.getUserState()) {
          view.auditing(data);
        } else {
          view.getSpecialInfo(data);
        }
      }

      @Override
      public void onError(int errCode, ApiResponseBean bean) {
        // The error code and body are dropped, so the view cannot tell a failed request from empty
        // data; both arrive as auditing(null).
        view.auditing(null);
      }

      @Override
      public void onEmptyData() {
        view.auditing(null);
      }
    });
  }
}
