/*
 * Looks up the two views of OnSaleServiceFragment in the inflated layout, assigns them to the
 * target's fields, and clears those fields again on unbind.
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

public class OnSaleServiceFragment_ViewBinding implements Unbinder {
    private OnSaleServiceFragment target;

    @UiThread
    public OnSaleServiceFragment_ViewBinding(OnSaleServiceFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name is used in that error message.
        target.soldOutTabIndicator = Utils.findRequiredViewAsType(source, R.id.sold_out_tab_indicator, "field 'soldOutTabIndicator'", MagicIndicator.class);
        target.soloOutViewPager = Utils.findRequiredViewAsType(source, R.id.solo_out_view_pager, "field 'soloOutViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnSaleServiceFragment target = this.target;
        // target is nulled on the first call, so a second unbind reaches this check and throws
        // instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.soldOutTabIndicator = null;
        target.soloOutViewPager = null;
    }
}
