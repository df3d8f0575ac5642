/*
 * Checks the server for a newer app version and may show an update dialog. checkVersion sends the
 * installed version name; the reply's upgrade value decides the outcome. A value of 0, or no data,
 * shows nothing. A value of 2 always shows the dialog. Any other value shows it only if the shared
 * cache does not mark that version as hidden.
 */
package com.melvelio.monkey.module.update;

import android.content.Context;
import android.content.pm.PackageManager;

import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.UpdateBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server whether a newer version exists and shows UpdateUtil's dialog for it; a version
 * the user closed is not offered again unless the update is forced (upgrade 2).
 */
public class UpdatePresenter {

    private Context mContext;

    public UpdatePresenter(Context context) {
        this.mContext = context;
    }

    /**
     * Errors and empty replies are ignored, so a failed check shows nothing and does not retry.
     */
    public void checkVersion() {
        Map<String, Object> params = new HashMap<>();
        params.put("version", getVersionName());
        ApiRequest.getInstance().post("public/appVersionInfo/checkVersion", params, new ResponseCallback<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean data) {
                if (data == null || data.getUpgrade() == 0) {
                    return;
                }
                // For example, an upgrade value of 1 for a version the cache marks as hidden
                // returns here. An upgrade value of 2 for the same version skips this check and
                // shows the dialog.
                if (data.getUpgrade() != 2 && ShareCacheHelper.isHideUpdate(mContext, data.getVersion())) {
                    return;
                }
                new UpdateUtil(mContext, data).showDialog();
            }

            @Override
            public void onError(int code, ApiResponseBean responseBean) {
            }

            @Override
            public void onEmptyData() {
            }
        });
    }

    private String getVersionName() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info cannot be found, an empty version string is sent.
            return "";
        }
    }
}
