/* Stand-in for the MiPush client (push; see README, stubs/mipush). No push server is reached here:
   registering gives the device a registration id kept on the device (SharedPreferences "mipush") and
   reports the "register" command to the app's PushMessageReceiver. */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Collections;
import java.util.UUID;

public final class MiPushClient {

    public static final String COMMAND_REGISTER = "register";

    private MiPushClient() {
    }

    /** Result code 0 with the registration id, or 1 without one when the app id or key is missing. */
    public static void registerPush(Context context, String appId, String appKey) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            PushMessageReceiver.send(context, new MiPushCommandMessage(COMMAND_REGISTER,
                    Collections.<String>emptyList(), 1L));
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
        String regId = prefs.getString("reg_id", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("reg_id", regId).apply();
        }
        PushMessageReceiver.send(context, new MiPushCommandMessage(COMMAND_REGISTER,
                Collections.singletonList(regId), 0L));
    }
}
