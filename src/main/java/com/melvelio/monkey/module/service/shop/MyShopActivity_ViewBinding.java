/*
 * Connects MyShopActivity to its layout: each annotated field is looked up by id and set on the
 * activity, and the title action and three tab buttons get click listeners that call the matching
 * handler methods. unbind reverses this by clearing the fields and removing the listeners, and it
 * may run only once.
 */
package com.melvelio.monkey.module.service.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CustomServiceRadioButton;

public class MyShopActivity_ViewBinding implements Unbinder {
    private MyShopActivity target;

    /**
     * Keeps each view that has a listener, so unbind can remove it after the activity's own fields
     * are cleared.
     */
    private View tvRightView;
    private View sellOutServiceView;
    private View sellingServiceView;
    private View myShopView;

    @UiThread
    public MyShopActivity_ViewBinding(MyShopActivity target) {
        // Uses the window's decor view as the root, so ids are searched through the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyShopActivity_ViewBinding(final MyShopActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'addServiceClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        // DebouncingOnClickListener ignores further clicks that arrive before the current
        // main-thread turn ends, so a double tap calls addServiceClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addServiceClicked();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rgMyShop = Utils.findRequiredViewAsType(source, R.id.rg_my_shop, "field 'rgMyShop'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.btn_sell_out_service, "field 'btnSellOutService' and method 'onRadioGroupViewClicked'");
        target.btnSellOutService = Utils.castView(view, R.id.btn_sell_out_service, "field 'btnSellOutService'", CustomServiceRadioButton.class);
        sellOutServiceView = view;
        // All three tab buttons call the same handler and pass the clicked view, which
        // onRadioGroupViewClicked switches on by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRadioGroupViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_selling_service, "field 'btnSellingService' and method 'onRadioGroupViewClicked'");
        target.btnSellingService = Utils.castView(view, R.id.btn_selling_service, "field 'btnSellingService'", CustomServiceRadioButton.class);
        sellingServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRadioGroupViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_my_shop, "field 'btnMyShop' and method 'onRadioGroupViewClicked'");
        target.btnMyShop = Utils.castView(view, R.id.btn_my_shop, "field 'btnMyShop'", CustomServiceRadioButton.class);
        myShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRadioGroupViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyShopActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding no longer holds the activity once unbind
        // returns.
        this.target = null;

        target.tvTitle = null;
        target.tvRight = null;
        target.toolbar = null;
        target.rgMyShop = null;
        target.btnSellOutService = null;
        target.btnSellingService = null;
        target.btnMyShop = null;

        // Removing each listener drops the anonymous class that refers to the activity through
        // target.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        sellOutServiceView.setOnClickListener(null);
        sellOutServiceView = null;
        sellingServiceView.setOnClickListener(null);
        sellingServiceView = null;
        myShopView.setOnClickListener(null);
        myShopView = null;
    }
}
