/*
 * Uses ButterKnife to bind views for ConfirmOrderDialog. The constructor looks up the money and
 * days views by id and casts them into the dialog's fields. It also attaches a debouncing click
 * listener that forwards to onViewClicked on the cancel, confirm and close views. Each view that
 * has a listener is kept in a field, so unbind can detach the listeners and drop every reference.
 */
package com.melvelio.monkey.module.service.shop.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.MoneyView;

public class ConfirmOrderDialog_ViewBinding implements Unbinder {
  private ConfirmOrderDialog target;

  private View view7f0904d8;

  private View view7f0904f0;

  private View view7f09020b;

  @UiThread
  public ConfirmOrderDialog_ViewBinding(ConfirmOrderDialog target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the inflated layout, the lookup fails with the quoted field or
    // method name in its message.
    target.tvConfirmOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_money, "field 'tvConfirmOrderMoney'", MoneyView.class);
    target.tvConfirmOrderDays = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_days, "field 'tvConfirmOrderDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_confrim_action, "method 'onViewClicked'");
    view7f0904d8 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has finished
    // being handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_order_action, "method 'onViewClicked'");
    view7f0904f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_confirm_order, "method 'onViewClicked'");
    view7f09020b = view;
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
    ConfirmOrderDialog target = this.target;
    // Unbinding works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirmOrderMoney = null;
    target.tvConfirmOrderDays = null;

    view7f0904d8.setOnClickListener(null);
    view7f0904d8 = null;
    view7f0904f0.setOnClickListener(null);
    view7f0904f0 = null;
    view7f09020b.setOnClickListener(null);
    view7f09020b = null;
  }
}
