/*
 * ButterKnife binding for PayContactActivity: the constructor looks up each annotated view under
 * the given root, assigns it to the matching activity field, and then wires the pay button to
 * onClickPay. unbind reverses this by nulling those fields and detaching the click listener, and
 * it can be called only once.
 */
package com.melvelio.monkey.module.wallet.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class PayContactActivity_ViewBinding implements Unbinder {
  private PayContactActivity target;

  private View btnPayRightNow;

  @UiThread
  public PayContactActivity_ViewBinding(PayContactActivity target) {
    // With no explicit root, the search uses the window's decor view, which contains the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayContactActivity_ViewBinding(final PayContactActivity target, View source) {
    this.target = target;

    // Each lookup is required: a view that is missing or of the wrong type throws, and the quoted
    // field name appears in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvProjectInDate = Utils.findRequiredViewAsType(source, R.id.tv_project_in_date, "field 'tvProjectInDate'", TextView.class);
    target.tvProjectMoney = Utils.findRequiredViewAsType(source, R.id.tv_project_money, "field 'tvProjectMoney'", TextView.class);
    target.cbZfb = Utils.findRequiredViewAsType(source, R.id.cb_zfb, "field 'cbZfb'", RadioButton.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_pay_right_now, "method 'onClickPay'");
    // Kept so that unbind can detach the listener later.
    btnPayRightNow = view;
    // After one click, the debouncing listener ignores further clicks until it re-enables itself
    // on the main thread; this adds to the activity's own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayContactActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.tvProjectName = null;
    target.tvProjectInDate = null;
    target.tvProjectMoney = null;
    target.cbZfb = null;
    target.tvPrice = null;

    btnPayRightNow.setOnClickListener(null);
    btnPayRightNow = null;
  }
}
