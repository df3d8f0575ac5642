/*
 * Binds ShopSampleImageActivity's ivSample and toolbar to views found under a root view, with the
 * toolbar looked up by the sample_toolbar id. A missing view or one of the wrong type throws
 * during construction. unbind nulls both fields and may be called only once.
 */
package com.melvelio.monkey.module.service.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class ShopSampleImageActivity_ViewBinding implements Unbinder {
  private ShopSampleImageActivity target;

  @UiThread
  public ShopSampleImageActivity_ViewBinding(ShopSampleImageActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSampleImageActivity_ViewBinding(ShopSampleImageActivity target, View source) {
    this.target = target;

    target.ivSample = Utils.findRequiredViewAsType(source, R.id.iv_sample, "field 'ivSample'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.sample_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSampleImageActivity target = this.target;
    // Throws if bindings were already cleared, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSample = null;
    target.toolbar = null;
  }
}
