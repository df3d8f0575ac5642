/*
 * Binds PayQuestionActivity's annotated view fields and its commit click handler using Butter
 * Knife. The constructor looks up each view in a root view and assigns it to the matching field.
 * It also routes commitBtn clicks to onViewClicked through a debouncing listener. unbind reverses
 * the binding once: it nulls the fields and detaches that listener.
 */
package com.melvelio.monkey.module.question.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class PayQuestionActivity_ViewBinding implements Unbinder {
	private PayQuestionActivity target;

	private View view7f0900e0;

	@UiThread
	public PayQuestionActivity_ViewBinding(PayQuestionActivity target) {
		// This constructor uses the window's decor view as the root, so it must run after the
		// layout has been set, or the required lookups fail.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PayQuestionActivity_ViewBinding(final PayQuestionActivity target, View source) {
		this.target = target;

		View view;
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.tvTitleProjectPay = Utils.findRequiredViewAsType(source, R.id.tv_title_project_pay, "field 'tvTitleProjectPay'", TextView.class);
		target.tvLabelMoneyProjectPay = Utils.findRequiredViewAsType(source, R.id.tv_label_money_project_pay, "field 'tvLabelMoneyProjectPay'", TextView.class);
		target.tvMoneyProjectPay = Utils.findRequiredViewAsType(source, R.id.tv_money_project_pay, "field 'tvMoneyProjectPay'", TextView.class);
		target.cbZfb = Utils.findRequiredViewAsType(source, R.id.cb_zfb, "field 'cbZfb'", RadioButton.class);
		target.cbWx = Utils.findRequiredViewAsType(source, R.id.cb_wx, "field 'cbWx'", RadioButton.class);
		// The same view serves both as the commitBtn field and as the click target, so it is
		// looked up once and then cast.
		view = Utils.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'onViewClicked'");
		target.commitBtn = Utils.castView(view, R.id.commitBtn, "field 'commitBtn'", AppCompatButton.class);
		// The button is kept in this field so that unbind can detach its listener after the target
		// reference is cleared.
		view7f0900e0 = view;
		// The debouncing listener ignores further clicks until the main thread handles its next
		// message, so a quick double tap does not start two prepay requests.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.tvPriceProject = Utils.findRequiredViewAsType(source, R.id.tv_price_project, "field 'tvPriceProject'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PayQuestionActivity target = this.target;
		// Bindings can be cleared only once; a second call throws because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.toolbar = null;
		target.tvTitleProjectPay = null;
		target.tvLabelMoneyProjectPay = null;
		target.tvMoneyProjectPay = null;
		target.cbZfb = null;
		target.cbWx = null;
		target.commitBtn = null;
		target.tvPriceProject = null;

		// Detaching the listener stops the button from holding a reference to the activity after
		// unbind.
		view7f0900e0.setOnClickListener(null);
		view7f0900e0 = null;
	}
}
