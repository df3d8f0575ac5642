/* Stand-in for the IM SDK's string helpers (see README, stubs/ecsdk); needed by the bundled SDK files. */
package com.yuntongxun.ecsdk.core.util;

public final class StringUtils2 {

    private StringUtils2() {
    }

    public static String nullAsNil(String s) {
        return s == null ? "" : s;
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrNil(String s) {
        return isNullOrEmpty(s);
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long parseLong(String s, long def) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Java strings need no conversion; null becomes "". */
    public static String toUtf8(String s) {
        return nullAsNil(s);
    }
}
