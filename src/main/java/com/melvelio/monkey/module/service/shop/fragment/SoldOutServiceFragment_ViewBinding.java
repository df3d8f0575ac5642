/*
 * Connects SoldOutServiceFragment's two annotated fields to their views by id, and clears them
 * again on unbind. Each lookup fails with an exception if the view is missing or has the wrong
 * type.
 */
package com.melvelio.monkey.module.service.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SoldOutServiceFragment_ViewBinding implements Unbinder {
  private SoldOutServiceFragment target;

  @UiThread
  public SoldOutServiceFragment_ViewBinding(SoldOutServiceFragment target, View source) {
    this.target = target;

    target.soldOutTabIndicator = Utils.findRequiredViewAsType(source, R.id.sold_out_tab_indicator, "field 'soldOutTabIndicator'", MagicIndicator.class);
    target.soloOutViewPager = Utils.findRequiredViewAsType(source, R.id.solo_out_view_pager, "field 'soloOutViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoldOutServiceFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.soldOutTabIndicator = null;
    target.soloOutViewPager = null;
  }
}
