/* Stand-in for the X5 (TBS) browser-core set-up (see README, stubs/tbs). The X5 core is downloaded from
   its vendor and cannot be had here; the core this stand-in offers is the platform WebView, which is
   always ready, so initialisation reports success on the main thread. */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    private static volatile boolean coreInited;

    private QbSdk() {
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                coreInited = true;
                if (callback != null) {
                    callback.onCoreInitFinished();
                    callback.onViewInitFinished(true);
                }
            }
        });
    }

    public static void preInit(Context context, PreInitCallback callback) {
        initX5Environment(context, callback);
    }

    public static boolean isTbsCoreInited() {
        return coreInited;
    }

    public static boolean canLoadX5FirstTimeThirdApp(Context context) {
        return true;
    }
}
