/* Stand-in for the IM SDK's internal log (see README, stubs/ecsdk): writes to android.util.Log. */
package com.yuntongxun.ecsdk.core.log;

import android.util.Log;

public final class Logger2 {

    private Logger2() {
    }

    public static String getLogTag(Class<?> clazz) {
        return "ECSDK." + clazz.getSimpleName();
    }

    public static String getTag(Class<?> clazz) {
        return getLogTag(clazz);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void printErrStackTrace(String tag, Throwable tr, String msg) {
        Log.e(tag, msg, tr);
    }

    public static void logException(String tag, Throwable tr, String msg) {
        Log.e(tag, msg, tr);
    }
}
