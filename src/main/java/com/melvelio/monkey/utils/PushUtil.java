package com.melvelio.monkey.utils;

import android.content.Context;

import com.melvelio.commonlibrary.utils.LogUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * Xiaomi push: registered once the IM login succeeds; XiaomiPushReceiver hands the registration id
 * back here.
 */
public class PushUtil {

    private static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    private static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";

    public static void pushInit(Context context) {
        MiPushClient.registerPush(context, XIAOMI_APP_ID, XIAOMI_APP_KEY);
    }

    /** The IM stand-in offers no offline push to register the token with, so it is only logged. */
    public static void reportXiaoMiToken(String regId) {
        LogUtil.d("PushUtil", "xiaomi push token: " + regId);
    }
}
