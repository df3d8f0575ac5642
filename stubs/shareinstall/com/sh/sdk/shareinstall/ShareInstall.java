/* Stand-in for the ShareInstall SDK (install attribution and deep links; see README, stubs/shareinstall):
   the install parameters are the ones the launch intent carries, the query parameters of its data URI
   and its string extras, handed back as a JSON object on the main thread. */
package com.sh.sdk.shareinstall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sh.sdk.shareinstall.listener.AppGetInfoListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShareInstall {

    private static final ShareInstall INSTANCE = new ShareInstall();

    private ShareInstall() {
    }

    public static ShareInstall getInstance() {
        return INSTANCE;
    }

    public void getInfo(Intent intent, final AppGetInfoListener listener) {
        final JSONObject params = new JSONObject();
        try {
            Uri data = intent == null ? null : intent.getData();
            if (data != null && data.isHierarchical()) {
                for (String name : data.getQueryParameterNames()) {
                    params.put(name, data.getQueryParameter(name));
                }
            }
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    if (extras.get(key) instanceof String) {
                        params.put(key, extras.getString(key));
                    }
                }
            }
        } catch (JSONException e) {
            // a key that JSON cannot hold is left out
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetInfoFinish(params.toString());
            }
        });
    }
}
