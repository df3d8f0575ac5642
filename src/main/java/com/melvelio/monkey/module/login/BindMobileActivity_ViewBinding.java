/*
 * Connects BindMobileActivity's annotated fields to views in its layout, and sends clicks on the
 * code button, back icon and done button to onViewClicked. The one-argument constructor searches
 * the window's decor view, so setContentView must already have run. unbind undoes all of this once
 * and throws if it is called a second time.
 */
package com.melvelio.monkey.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CleanEditView;

public class BindMobileActivity_ViewBinding implements Unbinder {
	private BindMobileActivity target;
	
	/**
	 * Kept only so unbind can remove the click listeners installed on these views.
	 */
	private View view7f0905e6;
	private View view7f0901fa;
	private View view7f090086;
	
	@UiThread public BindMobileActivity_ViewBinding(BindMobileActivity target) {
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
		this.target = target;
		
		View view;
		target.toolbar2 = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar2'", Toolbar.class);
		target.cleanPhoneView = Utils.findRequiredViewAsType(source, R.id.clean_phone_view, "field 'cleanPhoneView'", CleanEditView.class);
		target.etVerifyingCodeBindMobile = Utils.findRequiredViewAsType(source, R.id.et_verifying_code_bind_mobile, "field 'etVerifyingCodeBindMobile'", AppCompatEditText.class);
		// This view is both a field and a click target, so it is looked up once and then cast.
		view = Utils.findRequiredView(source, R.id.tv_verifying_code_bind_mobile, "field 'tvVerifyingCodeBindMobile' and method 'onViewClicked'");
		target.tvVerifyingCodeBindMobile = Utils.castView(view, R.id.tv_verifying_code_bind_mobile, "field 'tvVerifyingCodeBindMobile'", AppCompatTextView.class);
		view7f0905e6 = view;
		// DebouncingOnClickListener drops clicks that arrive in quick succession, which limits
		// repeated code requests or submits from double taps.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The back icon has no field; it is looked up only to receive the listener.
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		view7f0901fa = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_done_bind_mobile, "method 'onViewClicked'");
		view7f090086 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}
	
	@CallSuper
	@Override
	public void unbind() {
		BindMobileActivity target = this.target;
		// target acts as the bound flag: null means unbind already ran, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.toolbar2 = null;
		target.cleanPhoneView = null;
		target.etVerifyingCodeBindMobile = null;
		target.tvVerifyingCodeBindMobile = null;
		
		view7f0905e6.setOnClickListener(null);
		view7f0905e6 = null;
		view7f0901fa.setOnClickListener(null);
		view7f0901fa = null;
		view7f090086.setOnClickListener(null);
		view7f090086 = null;
	}
}
