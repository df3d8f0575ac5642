/*
 * Keeps one static progress dialog reference. Each show call replaces it with the dialog returned
 * by CustomProgress.show, and hideshowProgressDialog dismisses the current dialog and clears the
 * reference. Failures while showing are logged through LogUtil rather than thrown.
 */
package com.melvelio.commonlibrary.utils;

import android.content.Context;

import com.melvelio.commonlibrary.view.progressview.CustomProgress;

public class ProgressDialogUtil {

	private static CustomProgress progressDialog;

	/**
	 * 显示进度框
	 */
	public static void showProgressDialog(Context context) {

		try{
			if (progressDialog == null) {
				progressDialog = new CustomProgress(context);
				progressDialog = CustomProgress.show(context, "", false, null);
			} else {
				progressDialog = CustomProgress.show(context, "", false, null);
			}
		}catch (Exception e){
			LogUtil.e(e.getLocalizedMessage());
		}
	}

	/**
	 * 显示进度框
	 */

	public static void showProgressDialog(Context context, String string) {

		try {
			if (progressDialog == null) {
				progressDialog = new CustomProgress(context);
				progressDialog = CustomProgress.show(context, string, false, null);
			} else {
				progressDialog = CustomProgress.show(context, string, false, null);
			}
		} catch (Exception e) {
			LogUtil.e(e.getLocalizedMessage());
		}
	}


	/**
	 * 隐藏进度框
	 */
	public static void hideshowProgressDialog() {

		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// The reference is set to null even when it was already null, so the next show starts from
		// the null branch.
		progressDialog = null;
	}

}
