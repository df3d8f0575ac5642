/*
 * Connects EnvironmentDialog's five annotated view fields to the dialog layout and sends taps on
 * the OK text to onViewClicked. The one-argument constructor looks in the window's decor view, so
 * the layout must already be set. unbind clears the fields and the listener, and throws if run
 * twice.
 */
package com.melvelio.monkey.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class EnvironmentDialog_ViewBinding implements Unbinder {
	private EnvironmentDialog target;
	
	/**
	 * Held so unbind can remove the listener from the OK view.
	 */
	private View view7f090568;
	
	@UiThread public EnvironmentDialog_ViewBinding(EnvironmentDialog target) {
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread public EnvironmentDialog_ViewBinding(final EnvironmentDialog target, View source) {
		this.target = target;
		
		View view;
		target.rbtnRelease = Utils.findRequiredViewAsType(source, R.id.rbtn_release, "field 'rbtnRelease'", RadioButton.class);
		target.rbtnTest = Utils.findRequiredViewAsType(source, R.id.rbtn_test, "field 'rbtnTest'", RadioButton.class);
		target.rbtnDev = Utils.findRequiredViewAsType(source, R.id.rbtn_dev, "field 'rbtnDev'", RadioButton.class);
		target.rgDev = Utils.findRequiredViewAsType(source, R.id.rg_dev, "field 'rgDev'", RadioGroup.class);
		// The OK view is both a field and a click target, so one lookup is cast and reused.
		view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
		target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
		view7f090568 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The handler takes no view argument because only one view is sent to it.
				target.onViewClicked();
			}
		});
	}
	
	@CallSuper
	@Override
	public void unbind() {
		EnvironmentDialog target = this.target;
		// target acts as the bound flag: null means unbind already ran.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.rbtnRelease = null;
		target.rbtnTest = null;
		target.rbtnDev = null;
		target.rgDev = null;
		target.tvOk = null;
		
		view7f090568.setOnClickListener(null);
		view7f090568 = null;
	}
}
