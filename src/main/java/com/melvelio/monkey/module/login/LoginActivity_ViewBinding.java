/*
 * Connects LoginActivity's annotated view fields and click handlers to the inflated layout, and
 * undoes all of it in unbind. The constructor finds each view by id, casts it into the matching
 * field and attaches a DebouncingOnClickListener. Eight of those listeners forward to
 * onViewClicked, and the one on tv_login_way_change forwards to onLogoClicked. Each view that gets
 * a listener is also held in its own field, so unbind can detach it after the activity's fields
 * are nulled.
 */
package com.melvelio.monkey.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.PasswordView;

public class LoginActivity_ViewBinding implements Unbinder {
	private LoginActivity target;

	/**
	 * Views kept only so unbind can remove their listeners. There is one field per clickable view,
	 * nine in all.
	 */
	private View view7f09008a;
	private View view7f090230;
	private View view7f090206;
	private View view7f0904c3;
	private View view7f09054c;
	private View view7f09025e;
	private View view7f09023a;
	private View view7f09024e;
	private View view7f09054e;

	@UiThread
	public LoginActivity_ViewBinding(LoginActivity target) {
		// Uses the window's decor view as the search root, so the layout must already be set on
		// the activity.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LoginActivity_ViewBinding(final LoginActivity target, View source) {
		this.target = target;

		View view;
		// Required lookups fail with an exception naming the field when the id is missing from the
		// layout, instead of leaving a null field.
		target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", AppCompatEditText.class);
		view = Utils.findRequiredView(source, R.id.btn_login_sign_in, "field 'btnLoginSignIn' and method 'onViewClicked'");
		target.btnLoginSignIn = Utils.castView(view, R.id.btn_login_sign_in, "field 'btnLoginSignIn'", AppCompatButton.class);
		view7f09008a = view;
		// The debouncing listener drops clicks that come too fast in a row. Very rapid taps may
		// therefore register fewer times in onViewClicked or the five-tap counter.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// These two layout containers are bound as fields only and get no click listener.
		target.emailLoginForm = Utils.findRequiredViewAsType(source, R.id.email_login_form, "field 'emailLoginForm'", LinearLayout.class);
		target.loginForm = Utils.findRequiredViewAsType(source, R.id.login_form, "field 'loginForm'", NestedScrollView.class);
		view = Utils.findRequiredView(source, R.id.iv_login_close, "field 'ivLoginClose' and method 'onViewClicked'");
		target.ivLoginClose = Utils.castView(view, R.id.iv_login_close, "field 'ivLoginClose'", ImageView.class);
		view7f090230 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.passwordView = Utils.findRequiredViewAsType(source, R.id.pass_word_view, "field 'passwordView'", PasswordView.class);
		view = Utils.findRequiredView(source, R.id.iv_clean_input_login, "field 'ivCleanInput' and method 'onViewClicked'");
		target.ivCleanInput = Utils.castView(view, R.id.iv_clean_input_login, "field 'ivCleanInput'", ImageView.class);
		view7f090206 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.environment = Utils.findRequiredViewAsType(source, R.id.tv_developer_environment, "field 'environment'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_action_register_login, "field 'tvRegister' and method 'onViewClicked'");
		target.tvRegister = Utils.castView(view, R.id.tv_action_register_login, "field 'tvRegister'", TextView.class);
		view7f0904c3 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// These views have no field in the activity and are bound only to route clicks to
		// onViewClicked by their id.
		view = Utils.findRequiredView(source, R.id.tv_login_action_forget_pass, "method 'onViewClicked'");
		view7f09054c = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_weixin_login, "method 'onViewClicked'");
		view7f09025e = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_qq_login, "method 'onViewClicked'");
		view7f09023a = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_sina_login, "method 'onViewClicked'");
		view7f09024e = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The only view routed to onLogoClicked, which counts taps toward opening the environment
		// dialog.
		view = Utils.findRequiredView(source, R.id.tv_login_way_change, "method 'onLogoClicked'");
		view7f09054e = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onLogoClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// Sets target to null before anything else, so a second call throws instead of touching
		// freed views.
		LoginActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulls every bound field, so a late callback fails fast on a null view instead of
		// touching a stale one.
		target.etLoginPhone = null;
		target.btnLoginSignIn = null;
		target.emailLoginForm = null;
		target.loginForm = null;
		target.ivLoginClose = null;
		target.passwordView = null;
		target.ivCleanInput = null;
		target.environment = null;
		target.tvRegister = null;

		// Detaches each stored listener so the views no longer hold the target, then drops the
		// view reference itself.
		view7f09008a.setOnClickListener(null);
		view7f09008a = null;
		view7f090230.setOnClickListener(null);
		view7f090230 = null;
		view7f090206.setOnClickListener(null);
		view7f090206 = null;
		view7f0904c3.setOnClickListener(null);
		view7f0904c3 = null;
		view7f09054c.setOnClickListener(null);
		view7f09054c = null;
		view7f09025e.setOnClickListener(null);
		view7f09025e = null;
		view7f09023a.setOnClickListener(null);
		view7f09023a = null;
		view7f09024e.setOnClickListener(null);
		view7f09024e = null;
		view7f09054e.setOnClickListener(null);
		view7f09054e = null;
	}
}
