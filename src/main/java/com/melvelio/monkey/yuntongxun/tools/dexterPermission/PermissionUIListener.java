/*
 * Declares three callbacks a screen implements to show one permission's outcome: granted, denied
 * with a permanent flag, or a rationale holding a Dexter token that can resume or cancel the
 * request.
 */
package com.melvelio.monkey.yuntongxun.tools.dexterPermission;

import com.karumi.dexter.PermissionToken;

/**
 * 单个权限接口
 * */
public interface PermissionUIListener {
    void showPermissionGranted(String permissionName);
    void showPermissionDenied(String permissionName, boolean isPermanentlyDenied);
    void showPermissionRationale(final PermissionToken token);
}
