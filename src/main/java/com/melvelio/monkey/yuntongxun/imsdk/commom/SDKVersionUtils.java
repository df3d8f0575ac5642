/*
 * Compares the device's Build.VERSION.SDK_INT with a given API level as less-than,
 * greater-or-equal or less-or-equal.
 */
package com.melvelio.monkey.yuntongxun.imsdk.commom;

import android.os.Build;

/**
 * 版本信息工具
 */

public class SDKVersionUtils {

    public static boolean isSmallerVersion(int version) {
        return Build.VERSION.SDK_INT < version;
    }

    public static boolean isGreaterorEqual(int version) {
        return Build.VERSION.SDK_INT >= version;
    }

    public static boolean isSmallerorEqual(int version) {
        return Build.VERSION.SDK_INT <= version;
    }

}
