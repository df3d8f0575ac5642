/*
 * Wraps runtime permission checks and requests around the Context given to the constructor. The
 * rationale and request methods cast that context to Activity, so it must be an Activity for them
 * to work. Below API 23 permissions are treated as already granted: the check and the rationale
 * return true, and requests do nothing. requestNeedPermission checks the five fixed permissions in
 * permissinos and asks only for those not yet granted, all in a single request.
 */
package com.melvelio.commonlibrary.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    private String coarsePermission = Manifest.permission.ACCESS_COARSE_LOCATION;
    private String finePermission = Manifest.permission.ACCESS_FINE_LOCATION;
    private String readPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
    private String writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private String statePermission = Manifest.permission.READ_PHONE_STATE;

    private String[] permissinos = {coarsePermission, finePermission, readPermission, writePermission
            , statePermission};

    Context context;

    public PermissionUtil(Context context) {
        this.context = context;
    }

    @SuppressLint("NewApi")
    public boolean getIsPermission(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            //没申请
            return false;
        } else {
            //已经申请了
            return true;
        }
    }

    /**
     * 是否要显示权限提醒
     */
    @SuppressLint("NewApi")
    public boolean shouldShowRequestPermissionRationale(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return ((Activity) context).shouldShowRequestPermissionRationale(permission);
        }
    }

    @SuppressLint("NewApi")
    public void requestPermission(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        } else {
            ((Activity) context).requestPermissions(new String[]{permission}, 0);
        }
    }

    @SuppressLint("NewApi")
    public void requestPermission(String[] permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        } else {
            ((Activity) context).requestPermissions(permission, 0);
        }
    }

    /**
     * Opens the system settings page for this app, using the package name from the argument rather
     * than from the stored context.
     */
    public void toAppDetail(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    public void requestNeedPermission() {
        List<String> requestPermission = new ArrayList<>();
        for (String permission :
                permissinos) {
            if (!getIsPermission(permission)) {
                requestPermission.add(permission);
            }
        }
        // When every permission is already granted, no request is made and no dialog appears.
        if (requestPermission.size() > 0) {
            requestPermission(requestPermission.toArray(new String
                    [requestPermission.size()]));
        }
    }
}
