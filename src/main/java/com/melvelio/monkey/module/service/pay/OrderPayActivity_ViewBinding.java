/*
 * Wires OrderPayActivity's @BindView fields and @OnClick targets to views found under a source
 * view, and undoes this on unbind. The constructor assigns each field by id and routes clicks on
 * the detail layout and the commit button to onViewClicked through debouncing listeners. It keeps
 * those two views so unbind can detach their listeners. unbind may be called at most once per
 * binding.
 */
package com.melvelio.monkey.module.service.pay;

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
import com.melvelio.monkey.customview.ServiceImageView;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  private View detailLayoutView;

  private View commitBtnView;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shopNameTv, "field 'shopNameTv'", TextView.class);
    target.picIv = Utils.findRequiredViewAsType(source, R.id.picIv, "field 'picIv'", ServiceImageView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.priceTv1 = Utils.findRequiredViewAsType(source, R.id.priceTv1, "field 'priceTv1'", TextView.class);
    target.zfbRBtn = Utils.findRequiredViewAsType(source, R.id.zfbRBtn, "field 'zfbRBtn'", RadioButton.class);
    target.wxRBtn = Utils.findRequiredViewAsType(source, R.id.wxRBtn, "field 'wxRBtn'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.detailLayout, "method 'onViewClicked'");
    detailLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, then forwards the view to
    // onViewClicked, which tells the two targets apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.commitBtn, "method 'onViewClicked'");
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayActivity target = this.target;
    // Clearing target first makes a second call fail here instead of touching released views.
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
    target.zfbRBtn = null;
    target.wxRBtn = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    detailLayoutView.setOnClickListener(null);
    detailLayoutView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
