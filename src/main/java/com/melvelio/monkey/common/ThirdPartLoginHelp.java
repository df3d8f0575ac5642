/*
 * Third-party sign-in runs in two steps that the calling screen chains itself. platformAuthLogin
 * authorises through ShareSDK and hands the platform account to loginBack on the main thread. The
 * screen then passes that openId and unionId to loginByThirdInfo, which posts them to the server,
 * stores the returned session and reports it. relieveBind removes a binding and reports through
 * the separate RelieveBindLoginCallback. Every failure in all three flows ends in the same
 * bindError, so the screen must treat bindError as "stop waiting" for whichever step it started.
 */
package com.melvelio.monkey.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.monkey.http.ApiConstant;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

/**
 * Third-party sign-in (type 0 WeChat, 1 QQ, 2 Weibo): platform authorisation, login with the
 * platform account, and removing a bound account. Results go to the screen that created it.
 */
public class ThirdPartLoginHelp {

    public interface LoginAuthCallback {
        /** The platform account that was authorised. */
        void loginBack(String openId, String unionId, String userName, String userIcon, int type);

        /** The session of the account bound to the platform account, or null when none is bound yet. */
        void loginByThirdAppResult(Map<String, String> result);

        /**
         * Called when authorisation fails or is cancelled, when the server login fails, and when
         * relieveBind fails.
         */
        void bindError();
    }

    public interface RelieveBindLoginCallback {
        void relieveBindAccount(String msg);
    }

    private final Context context;
    private final LoginAuthCallback loginCallback;
    private final RelieveBindLoginCallback relieveCallback;

    /**
     * The type bound makes the caller pass one object that is both the Context and the
     * LoginAuthCallback. Only relieveBind uses relieveCallback, so it matters only to screens that
     * remove bindings.
     */
    public <T extends Context & LoginAuthCallback> ThirdPartLoginHelp(T context, RelieveBindLoginCallback relieveCallback) {
        this.context = context;
        this.loginCallback = context;
        this.relieveCallback = relieveCallback;
    }

    /** Authorises with the platform and fetches the account's profile; loginBack gets the result. */
    public void platformAuthLogin(String platformName, final int type) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // The profile is read on the callback's thread and kept in a final local so the
                // posted Runnable can use it on the main thread.
                final PlatformDb db = platform.getDb();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        loginCallback.loginBack(db.getUserId(), db.get("unionid"), db.getUserName(), db.getUserIcon(), type);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                // An error shows the failure toast first, while a cancel does not; both still end
                // in bindError so the screen stops waiting.
                onMain(true);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                onMain(false);
            }
        });
        // Passing null asks for the profile of the account being authorised. This call starts the
        // flow, and only the listener set above receives its result.
        platform.showUser(null);
    }

    /** Platform callbacks may come on another thread. */
    private void onMain(final boolean failed) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failed) {
                    ToastUtil.showMessage("授权失败");
                }
                loginCallback.bindError();
            }
        });
    }

    /** Logs in with an authorised platform account and keeps the session it gets. */
    public void loginByThirdInfo(String openId, int type, String unionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("thirdpartIdentifier", openId);
        params.put("unionId", unionId);
        params.put("type", type);
        ApiRequest.getInstance().post(ApiConstant.API_LOGIN_THIRD_PLAT_FORM, params, new ResponseCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                // The session is stored before loginByThirdAppResult runs, so the screen can
                // already read the token, user id and nickname in that callback.
                ShareCacheHelper.saveToken(context, data.get("token"));
                ShareCacheHelper.saveUserId(context, data.get("userId"));
                ShareCacheHelper.saveNickName(context, data.get("nickname"));
                loginCallback.loginByThirdAppResult(data);
            }

            @Override
            public void onError(int errorCode, ApiResponseBean<Map<String, String>> responseBean) {
                loginCallback.bindError();
            }

            @Override
            public void onEmptyData() {
                // No data means no app account is bound to this platform account yet, so the
                // screen receives null rather than a session.
                loginCallback.loginByThirdAppResult(null);
            }
        });
    }

    /** Removes the binding with this id from the signed-in account. */
    public void relieveBind(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        ApiRequest.getInstance().post(ApiConstant.API_DELETE_BIND_ACCOUNT, params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                relieveCallback.relieveBindAccount(data);
            }

            @Override
            public void onError(int errorCode, ApiResponseBean<String> responseBean) {
                loginCallback.bindError();
            }

            @Override
            public void onEmptyData() {
                // An empty answer still reports success, with "" in place of the server message.
                relieveCallback.relieveBindAccount("");
            }
        });
    }
}
