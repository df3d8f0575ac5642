package com.melvelio.commonlibrary.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;

/**
 * Device and package information.
 */
public class SystemUtil {

    /**
     * The device id; where the system withholds it (no permission, or Android 10 and later), the
     * ANDROID_ID, or "" if neither is available.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            if (id != null && id.length() > 0) {
                return id;
            }
        } catch (Exception e) {
            LogUtil.w(e.toString());
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * The MD5 of the package's signing certificate as 32 lower-case hex digits, or "" when the
     * package carries no signature.
     */
    @SuppressLint("PackageManagerGetSignatures")
    public static String getSignMd5Str(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtil.e(e.toString());
            return "";
        }
    }
}
