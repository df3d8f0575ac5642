/* Stand-in for the IM SDK's base of its native-callback handlers (see README, stubs/ecsdk); needed by
   the bundled SDK files. */
package com.yuntongxun.ecsdk.core;

import android.content.Context;

public abstract class BaseManager {

    protected final Context context;

    protected BaseManager(Context context) {
        this.context = context;
    }
}
