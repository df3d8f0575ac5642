/*
 * Binds the views of the shop information layout into the fragment's fields and sends taps on
 * eight of those views to the fragment's onViewClicked, then undoes both in unbind. The
 * constructor looks up each required view under source and casts it to the field's type. For every
 * clickable view it also keeps the view in a private field, so that unbind can detach the listener
 * later. The constructor must run once on the UI thread before the fields are used, and unbind may
 * be called only once.
 */
package com.melvelio.monkey.module.service.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CircleImageView;
import com.melvelio.monkey.customview.IconFontTextView;
import com.melvelio.monkey.customview.edittext.NoSpaceEditText;

public class MyShopInfoFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in; unbind sets it to null, and that null is what makes
     * a second unbind call throw.
     */
    private MyShopInfoFragment target;

    /**
     * These eight fields hold the clickable views, including two that have no field on the target,
     * so unbind can remove each listener without looking the views up again.
     */
    private View view7f0904eb;
    private View view7f09024c;
    private View view7f09024b;
    private View view7f090095;
    private View view7f090081;
    private View view7f090578;
    private View view7f09008e;
    private View view7f090246;

    /**
     * source is the root that every id is searched under, and the first view that is missing or of
     * the wrong type stops the binding with an exception.
     */
    @UiThread
    public MyShopInfoFragment_ViewBinding(final MyShopInfoFragment target, View source) {
        this.target = target;

        // Reused holder for each clickable view, from lookup through cast to listener
        // registration.
        View view;
        // findRequiredViewAsType does the lookup and the cast together; the quoted description
        // appears only in the error thrown when the view is missing or has another type.
        target.rlShopInfoTip = Utils.findRequiredViewAsType(source, R.id.rl_shop_info_tip, "field 'rlShopInfoTip'", RelativeLayout.class);
        target.tvCloseReason = Utils.findRequiredViewAsType(source, R.id.tv_close_reason, "field 'tvCloseReason'", TextView.class);
        target.tvCountSizeShopInfo = Utils.findRequiredViewAsType(source, R.id.tv_count_size_shop_info, "field 'tvCountSizeShopInfo'", TextView.class);
        target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", NoSpaceEditText.class);
        target.etShopDesc = Utils.findRequiredViewAsType(source, R.id.et_shop_desc, "field 'etShopDesc'", AppCompatEditText.class);
        // Clickable views are found and cast in two steps because the untyped View is also needed
        // for the listener and for the private field.
        view = Utils.findRequiredView(source, R.id.tv_close_tips, "field 'tvCloseTips' and method 'onViewClicked'");
        target.tvCloseTips = Utils.castView(view, R.id.tv_close_tips, "field 'tvCloseTips'", ImageView.class);
        view7f0904eb = view;
        // The debouncing listener ignores a click that arrives before the previous click has
        // finished dispatching, so a fast double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners call the same onViewClicked, and the view passed in is the
                // only thing that tells the taps apart.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shop_logo, "field 'ivShopLogo' and method 'onViewClicked'");
        target.ivShopLogo = Utils.castView(view, R.id.iv_shop_logo, "field 'ivShopLogo'", CircleImageView.class);
        view7f09024c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that take no listener are only assigned to target fields.
        target.addView = Utils.findRequiredViewAsType(source, R.id.add_logo, "field 'addView'", IconFontTextView.class);
        target.llShopIndex = Utils.findRequiredViewAsType(source, R.id.ll_shop_index_image, "field 'llShopIndex'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_shop_home_banner, "field 'ivShopHomeBanner' and method 'onViewClicked'");
        target.ivShopHomeBanner = Utils.castView(view, R.id.iv_shop_home_banner, "field 'ivShopHomeBanner'", ImageView.class);
        view7f09024b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tbShopOpen = Utils.findRequiredViewAsType(source, R.id.tb_shop_open, "field 'tbShopOpen'", ToggleButton.class);
        view = Utils.findRequiredView(source, R.id.btn_save_shop_info, "field 'btnSaveShopInfo' and method 'onViewClicked'");
        target.btnSaveShopInfo = Utils.castView(view, R.id.btn_save_shop_info, "field 'btnSaveShopInfo'", AppCompatButton.class);
        view7f090095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llUpdateShop = Utils.findRequiredViewAsType(source, R.id.ll_update_shop, "field 'llUpdateShop'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm_open_shop, "field 'btnConfirmOpenShop' and method 'onViewClicked'");
        target.btnConfirmOpenShop = Utils.castView(view, R.id.btn_confirm_open_shop, "field 'btnConfirmOpenShop'", AppCompatButton.class);
        view7f090081 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.shop_form_scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_shop_root, "field 'llRoot'", LinearLayout.class);
        // The field llBannerHome receives the view with id rl_shop_desc, typed as RelativeLayout;
        // if either side is renamed, the pair must stay matched.
        target.llBannerHome = Utils.findRequiredViewAsType(source, R.id.rl_shop_desc, "field 'llBannerHome'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_preview_shop_info, "field 'tvPreviewShopInfo' and method 'onViewClicked'");
        target.tvPreviewShopInfo = Utils.castView(view, R.id.tv_preview_shop_info, "field 'tvPreviewShopInfo'", TextView.class);
        view7f090578 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view and iv_sample below are bound only for clicks, with no target field, so the
        // private field is the only reference kept to them here.
        view = Utils.findRequiredView(source, R.id.btn_preview_shop_info, "method 'onViewClicked'");
        view7f09008e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sample, "method 'onViewClicked'");
        view7f090246 = view;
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
        // Copies target to a local before clearing the field, so the steps below can still reach
        // the fragment after the binding has marked itself cleared.
        MyShopInfoFragment target = this.target;
        // A second call finds target already null and throws instead of succeeding quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the fragment's references to the views; any fragment code
        // that runs after unbind sees null here.
        target.rlShopInfoTip = null;
        target.tvCloseReason = null;
        target.tvCountSizeShopInfo = null;
        target.etShopName = null;
        target.etShopDesc = null;
        target.tvCloseTips = null;
        target.ivShopLogo = null;
        target.addView = null;
        target.llShopIndex = null;
        target.ivShopHomeBanner = null;
        target.tbShopOpen = null;
        target.btnSaveShopInfo = null;
        target.llUpdateShop = null;
        target.btnConfirmOpenShop = null;
        target.scrollView = null;
        target.llRoot = null;
        target.llBannerHome = null;
        target.tvPreviewShopInfo = null;

        // Removing each listener ends the link from the view back to the fragment that the
        // anonymous listener holds, and then the private reference is dropped as well.
        view7f0904eb.setOnClickListener(null);
        view7f0904eb = null;
        view7f09024c.setOnClickListener(null);
        view7f09024c = null;
        view7f09024b.setOnClickListener(null);
        view7f09024b = null;
        view7f090095.setOnClickListener(null);
        view7f090095 = null;
        view7f090081.setOnClickListener(null);
        view7f090081 = null;
        view7f090578.setOnClickListener(null);
        view7f090578 = null;
        view7f09008e.setOnClickListener(null);
        view7f09008e = null;
        view7f090246.setOnClickListener(null);
        view7f090246 = null;
    }
}
