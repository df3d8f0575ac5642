/*
 * Wraps Dexter permission requests so that each caller's listener is paired with a stock dialog
 * shown on denial, either for one permission or for several at once. Both check methods skip the
 * request entirely while another Dexter request is running, and in that case the caller's listener
 * receives no callback. The rationale helper shows an alert whose buttons and dismissal settle the
 * pending PermissionToken, so the request does not stay open.
 */
package com.melvelio.monkey.yuntongxun.tools.dexterPermission;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.DialogOnAnyDeniedMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.DialogOnDeniedPermissionListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.melvelio.monkey.R;

/**
 * Dexter相关静态方法
 */
public class PermissionUtil {

    // 可接受多个权限
    public static void dexterMultipleCheck(Context context, MultiplePermissionsListener listener, String... permissionStr) {
        // Returns silently when a request is already in progress. Otherwise the composite passes
        // every result both to the caller's listener and to the any-denied dialog, so the caller
        // gets its callbacks and the user still sees the notice.
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermissions(new CompositeMultiplePermissionsListener(listener, getMultipleSnack(context)), permissionStr);
        }
    }

    // 接受一个权限
    public static void dexterCheck(Context context, PermissionListener listener, String permissionStr) {
        if (!Dexter.isRequestOngoing()) {
            // Same guard as the multi-permission version; the caller's listener and the denial
            // dialog receive the single result together.
            Dexter.checkPermission(new CompositePermissionListener(listener, getSnack(context)), permissionStr);
        }
    }

    // 弹出一个窗口
    public static DialogOnDeniedPermissionListener getSnack(Context context) {
        // A new dialog listener is built for the given context on each call, and the dialog
        // appears only when the permission is denied.
        return DialogOnDeniedPermissionListener.Builder.withContext(context)
                .withTitle("需要权限")
                .withMessage("没有这个权限,程序功能有异常。")
                .withButtonText(android.R.string.ok)
                .withIcon(R.mipmap.ic_launcher)
                .build();
    }

    // 任一权限被拒绝时弹出窗口
    public static DialogOnAnyDeniedMultiplePermissionsListener getMultipleSnack(Context context) {
        // Multi-permission variant: a single denial among the requested permissions is enough to
        // show the dialog.
        return DialogOnAnyDeniedMultiplePermissionsListener.Builder.withContext(context)
                .withTitle("需要权限")
                .withMessage("没有这个权限,部分功能可能受限。")
                .withButtonText(android.R.string.ok)
                .withIcon(R.mipmap.ic_launcher)
                .build();
    }

    /**
     * The name argument becomes the alert title. Every exit path calls either
     * continuePermissionRequest or cancelPermissionRequest on the token, so the request is always
     * resolved one way or the other.
     */
    public static void onPermissionRationaleShouldBeShown(final Context context, final PermissionToken token, final String name) {
        new AlertDialog.Builder(context).setTitle(name).setMessage("请允许它")
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        token.cancelPermissionRequest();
                    }
                }).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                token.continuePermissionRequest();
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Handles the dialog closing without a button press, for example through the back
                // key, by cancelling the request.
                token.cancelPermissionRequest();
            }
        }).show();
    }
}
