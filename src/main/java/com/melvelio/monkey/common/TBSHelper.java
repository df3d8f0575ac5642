/*
 * Starts the X5 browser core setup once and only logs the two callbacks, so nothing waits on them
 * and the app carries on while the core loads.
 */
package com.melvelio.monkey.common;

import android.content.Context;

import com.melvelio.commonlibrary.utils.LogUtil;
import com.tencent.smtt.sdk.QbSdk;

/**
 * Sets up the X5 browser core that the file preview's reader uses.
 */
public class TBSHelper {

    public static void initX5(Context context) {
        QbSdk.initX5Environment(context.getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                LogUtil.d("TBSHelper", "X5 core set up");
            }

            // isX5Core reports whether the view side came up on the X5 core, and it is only logged
            // here.
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                LogUtil.d("TBSHelper", "X5 view ready: " + isX5Core);
            }
        });
    }
}
