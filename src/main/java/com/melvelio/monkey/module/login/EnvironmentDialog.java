/*
 * Modal picker that switches the stored server environment between release, test and dev. It reads
 * the current value from ShareCacheHelper to preselect a radio button and saves each new selection
 * immediately. The OK button only closes the dialog.
 */
package com.melvelio.monkey.module.login;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;

public class EnvironmentDialog extends Dialog {
	
	@BindView(R.id.rbtn_release) RadioButton rbtnRelease;
	@BindView(R.id.rbtn_test) RadioButton rbtnTest;
	@BindView(R.id.rbtn_dev) RadioButton rbtnDev;
	@BindView(R.id.rg_dev) RadioGroup rgDev;
	@BindView(R.id.tv_ok) TextView tvOk;
	
	public EnvironmentDialog(@NonNull final Context context) {
		super(context);
		setContentView(R.layout.dialog_environment);
		Window window = getWindow();
		// Outside taps and the back key cannot dismiss it, so OK is the only way out.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		if (window != null) {
			// Width is two thirds of the display: a 1080 px wide display gives 720 px. Height fits
			// the content.
			window.setLayout(ViewUtil.getDisplayWidth(context) * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Binding must come after setContentView so the views exist, and before the radio buttons
		// are used below.
		ButterKnife.bind(this, this);
		int environment = ShareCacheHelper.getEnvironment(context);
		// 1 = release, 2 = test, 3 = dev
		switch (environment) {
			case 1:
				rbtnRelease.setChecked(true);
				break;
			case 2:
				rbtnTest.setChecked(true);
				break;
			case 3:
				rbtnDev.setChecked(true);
				break;
		}
		// Registered after the preselection so that setting the initial check does not write the
		// same value back.
		rgDev.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				switch (checkedId) {
					case R.id.rbtn_dev:
						ShareCacheHelper.saveEnvironment(context, 3);
						break;
					case R.id.rbtn_release:
						ShareCacheHelper.saveEnvironment(context, 1);
						break;
					case R.id.rbtn_test:
						ShareCacheHelper.saveEnvironment(context, 2);
						break;
				}
			}
		});
	}
	
	@OnClick(R.id.tv_ok)
	public void onViewClicked() {
		dismiss();
	}
}
