/*
 * Passes the results of a Dexter multiple-permission check on to a PermissionUIListener. Each
 * granted permission and then each denied one is reported by name, a denial together with whether
 * it is permanent. A rationale request passes on only the token.
 */
package com.melvelio.monkey.yuntongxun.tools.dexterPermission;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * 多个权限的结果逐个交给 PermissionUIListener
 */
public class BaseMultiplePermissionListener implements MultiplePermissionsListener {

    private final PermissionUIListener listener;

    public BaseMultiplePermissionListener(PermissionUIListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        for (PermissionGrantedResponse response : report.getGrantedPermissionResponses()) {
            listener.showPermissionGranted(response.getPermissionName());
        }
        for (PermissionDeniedResponse response : report.getDeniedPermissionResponses()) {
            listener.showPermissionDenied(response.getPermissionName(), response.isPermanentlyDenied());
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // The permission list is dropped; the listener resolves the request through the token, by
        // continuing or cancelling it.
        listener.showPermissionRationale(token);
    }
}
