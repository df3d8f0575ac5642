/*
 * Connects ShopMainActivity's view fields to views found under a root view, and sends clicks on
 * contactLayout and collectLayout to onViewClicked. Every lookup is required, so a missing id or a
 * view of the wrong type throws while the constructor runs. unbind reverses all of this and may be
 * called only once.
 */
package com.melvelio.monkey.module.service.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CircleImageView;
import com.melvelio.monkey.customview.IconFontTextView;

public class ShopMainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the bindings are already gone.
   */
  private ShopMainActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view7f0900e5;
  private View view7f0900d9;

  @UiThread
  public ShopMainActivity_ViewBinding(ShopMainActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopMainActivity_ViewBinding(final ShopMainActivity target, View source) {
    this.target = target;

    // Reused for both click targets: each view is stored in its field, then given a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headCIV = Utils.findRequiredViewAsType(source, R.id.headCIV, "field 'headCIV'", CircleImageView.class);
    target.headCIV1 = Utils.findRequiredViewAsType(source, R.id.headCIV1, "field 'headCIV1'", CircleImageView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shopNameTv, "field 'shopNameTv'", TextView.class);
    target.ordersTv = Utils.findRequiredViewAsType(source, R.id.ordersTv, "field 'ordersTv'", TextView.class);
    target.collectNumTv = Utils.findRequiredViewAsType(source, R.id.collectNumTv, "field 'collectNumTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    target.collectIFTv = Utils.findRequiredViewAsType(source, R.id.collectIFTv, "field 'collectIFTv'", IconFontTextView.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.collectTv, "field 'collectTv'", TextView.class);
    target.contactIFTv = Utils.findRequiredViewAsType(source, R.id.contactIFTv, "field 'contactIFTv'", IconFontTextView.class);
    target.contactTv = Utils.findRequiredViewAsType(source, R.id.contactTv, "field 'contactTv'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.dataLayout, "field 'dataLayout'", LinearLayout.class);
    target.ordersTv1 = Utils.findRequiredViewAsType(source, R.id.ordersTv1, "field 'ordersTv1'", TextView.class);
    target.collectNumTv1 = Utils.findRequiredViewAsType(source, R.id.collectNumTv1, "field 'collectNumTv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contactLayout, "method 'onViewClicked'");
    view7f0900e5 = view;
    // ButterKnife's debouncing listener ignores a quick repeat click, so one tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collectLayout, "method 'onViewClicked'");
    view7f0900d9 = view;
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
    ShopMainActivity target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeat call is caught by the check above.
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.headCIV = null;
    target.headCIV1 = null;
    target.shopNameTv = null;
    target.ordersTv = null;
    target.collectNumTv = null;
    target.descTv = null;
    target.collectIFTv = null;
    target.collectTv = null;
    target.contactIFTv = null;
    target.contactTv = null;
    target.bottomLayout = null;
    target.dataLayout = null;
    target.ordersTv1 = null;
    target.collectNumTv1 = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
  }
}
