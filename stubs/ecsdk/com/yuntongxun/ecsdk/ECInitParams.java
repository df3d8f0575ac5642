/* Stand-in for the IM SDK's login parameters (see README, stubs/ecsdk). */
package com.yuntongxun.ecsdk;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ECInitParams {

    public enum LoginMode {FORCE_LOGIN}

    public enum LoginAuthType {NORMAL_AUTH}

    private final Map<String, Object> params = new HashMap<>();

    public static ECInitParams createParams() {
        return new ECInitParams();
    }

    public void reset() {
        params.clear();
    }

    public void setUserid(String userid) {
        params.put("userid", userid);
    }

    public void setAppKey(String appKey) {
        params.put("appKey", appKey);
    }

    public void setToken(String token) {
        params.put("token", token);
    }

    public void setMode(LoginMode mode) {
        params.put("mode", mode);
    }

    public void setAuthType(LoginAuthType authType) {
        params.put("authType", authType);
    }

    /** Account, app key and token must be set, and so must the mode and the auth type. */
    public boolean validate() {
        return !TextUtils.isEmpty(getUserid()) && !TextUtils.isEmpty((String) params.get("appKey"))
                && !TextUtils.isEmpty((String) params.get("token"))
                && params.get("mode") != null && params.get("authType") != null;
    }

    public Map<String, Object> getInitParams() {
        return params;
    }

    String getUserid() {
        return (String) params.get("userid");
    }
}
