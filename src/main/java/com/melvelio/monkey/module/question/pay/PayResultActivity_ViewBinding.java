/*
 * Binds PayResultActivity's annotated views and both of its click targets using Butter Knife. The
 * constructor fills the five view fields and sends clicks on both buttons to the same
 * onViewClicked method, passing the clicked view. onViewClicked tells the two buttons apart by id.
 * The two buttons have no fields of their own, so their views are kept here only so that unbind
 * can detach their listeners once.
 */
package com.melvelio.monkey.module.question.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class PayResultActivity_ViewBinding implements Unbinder {
	private PayResultActivity target;

	private View view7f09009e;
	private View view7f090074;

	@UiThread
	public PayResultActivity_ViewBinding(PayResultActivity target) {
		// This constructor uses the decor view of the activity's window as the root, so it needs
		// the layout already set; a required view that is missing makes the lookup throw.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
		this.target = target;

		View view;
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.backView = Utils.findRequiredViewAsType(source, R.id.iv_back_base, "field 'backView'", ImageView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.contactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone_pay_question, "field 'contactPhone'", TextView.class);
		target.tvSaveMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_money_save_tips, "field 'tvSaveMoneyTip'", TextView.class);
		// The description names only the method because no field is bound to this button; the view
		// is kept in view7f09009e for unbind.
		view = Utils.findRequiredView(source, R.id.btn_watch_question_detail, "method 'onViewClicked'");
		view7f09009e = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The clicked view is passed on so that the switch in onViewClicked can branch on
				// its id.
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_add_new_question, "method 'onViewClicked'");
		view7f090074 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		PayResultActivity target = this.target;
		// A second unbind throws instead of failing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.backView = null;
		target.toolbar = null;
		target.contactPhone = null;
		target.tvSaveMoneyTip = null;

		// Both listeners are detached so that neither button keeps a reference to the finished
		// activity.
		view7f09009e.setOnClickListener(null);
		view7f09009e = null;
		view7f090074.setOnClickListener(null);
		view7f090074 = null;
	}
}
