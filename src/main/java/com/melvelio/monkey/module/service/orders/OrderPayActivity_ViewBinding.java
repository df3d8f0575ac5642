/*
 * Binds OrderPayActivity's view fields and click handler to views under a layout root, and undoes
 * that binding in unbind. The constructor looks up each view by id, stores it on the activity, and
 * attaches debounced click listeners to the detail row and the commit button. unbind clears the
 * activity's fields, detaches those listeners, and may be called only once.
 */
package com.melvelio.monkey.module.service.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.ServiceImageView;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  /**
   * Kept so unbind can detach the detail row's listener; the next field does the same for the
   * commit button.
   */
  private View view2131296540;

  private View view2131296480;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // With no explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is absent from the layout or the
    // view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shopNameTv, "field 'shopNameTv'", TextView.class);
    target.picIv = Utils.findRequiredViewAsType(source, R.id.picIv, "field 'picIv'", ServiceImageView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.priceTv1 = Utils.findRequiredViewAsType(source, R.id.priceTv1, "field 'priceTv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detailLayout, "method 'onViewClicked'");
    view2131296540 = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession, so one tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commitBtn, "method 'onViewClicked'");
    view2131296480 = view;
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
    OrderPayActivity target = this.target;
    // Because target is cleared before anything else, a second unbind finds it null and throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.shopNameTv = null;
    target.picIv = null;
    target.descTv = null;
    target.timeTv = null;
    target.priceTv = null;
    target.priceTv1 = null;

    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
  }
}
