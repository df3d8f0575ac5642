package com.melvelio.commonlibrary.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.melvelio.commonlibrary.AllUtilConfig;

/**
 * Toasts on the application context (AllUtilConfig.applicationContext). Empty messages are not
 * shown.
 */
public class ToastUtil {
    private static Toast singleToast;

    public static void showMessage(String message) {
        if (TextUtils.isEmpty(message) || AllUtilConfig.applicationContext == null) {
            return;
        }
        Toast.makeText(AllUtilConfig.applicationContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces the toast this method showed last instead of queueing another one, so repeated
     * errors show once.
     */
    public static void showSingleToast(String message) {
        if (TextUtils.isEmpty(message) || AllUtilConfig.applicationContext == null) {
            return;
        }
        if (singleToast != null) {
            singleToast.cancel();
        }
        singleToast = Toast.makeText(AllUtilConfig.applicationContext, message, Toast.LENGTH_SHORT);
        singleToast.show();
    }
}
