/*
 * Wires PayActivity's annotated view fields and its pay-button click to views in a given root, and
 * undoes that wiring in unbind. The one-argument constructor uses the activity window's decor view
 * as root. Each lookup throws if the id is missing, with the quoted text naming the field or
 * method in the message.
 */
package com.melvelio.monkey.module.wallet.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View btnActionPayView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etMoneyPay = Utils.findRequiredViewAsType(source, R.id.et_money_pay, "field 'etMoneyPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_action_pay, "field 'btnActionPay' and method 'onViewClicked'");
    target.btnActionPay = Utils.castView(view, R.id.btn_action_pay, "field 'btnActionPay'", AppCompatButton.class);
    // Kept here so unbind can detach the click listener after the activity's field has been
    // cleared.
    btnActionPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // target is nulled before the fields, so a second unbind fails with this exception instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.etMoneyPay = null;
    target.btnActionPay = null;

    btnActionPayView.setOnClickListener(null);
    btnActionPayView = null;
  }
}
