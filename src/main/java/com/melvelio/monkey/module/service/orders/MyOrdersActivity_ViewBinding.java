/*
 * Connects MyOrdersActivity's four view fields to views looked up by id, and clears them again.
 * The one-argument constructor searches the activity's decor view. unbind nulls the fields and
 * forgets the target, so any later unbind call throws.
 */
package com.melvelio.monkey.module.service.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyOrdersActivity_ViewBinding implements Unbinder {
  private MyOrdersActivity target;

  @UiThread
  public MyOrdersActivity_ViewBinding(MyOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrdersActivity_ViewBinding(MyOrdersActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrdersActivity target = this.target;
    // target doubles as the bound flag; it is nulled before the fields so a second unbind is
    // rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.mIndicator = null;
    target.viewPager = null;
  }
}
