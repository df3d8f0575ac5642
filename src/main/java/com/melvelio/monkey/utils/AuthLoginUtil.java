package com.melvelio.monkey.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the client apps that WeChat and QQ sign-in and share go through are installed.
 */
public class AuthLoginUtil {

    public static boolean isWeixinInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientInstalled(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
