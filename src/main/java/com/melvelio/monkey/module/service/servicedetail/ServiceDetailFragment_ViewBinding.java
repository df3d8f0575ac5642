/*
 * Connects ServiceDetailFragment's annotated fields to views in its layout and wires the back and
 * share buttons to its onViewClicked. The constructor looks up each view by ID in the source view
 * and stores it into the fragment's fields. It keeps references to the two clickable views, so
 * unbind can clear both the fragment's fields and those listeners. unbind may run only once per
 * binding.
 */
package com.melvelio.monkey.module.service.servicedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.commonlibrary.jsbridge.BridgeWebView;
import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.IconFontTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ServiceDetailFragment_ViewBinding implements Unbinder {
    private ServiceDetailFragment target;

    private View backLayoutViewRef;
    private View shareLayoutViewRef;

    @UiThread
    public ServiceDetailFragment_ViewBinding(final ServiceDetailFragment target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
        target.loadingLayout = Utils.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
        target.loadingIV = Utils.findRequiredViewAsType(source, R.id.loadingIV, "field 'loadingIV'", ImageView.class);
        target.errorLayout = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        // The raw view is kept for unbind as well as cast into the field, so its listener can be
        // removed later.
        view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", RelativeLayout.class);
        backLayoutViewRef = view;
        // The debouncing listener ignores rapid repeat clicks and forwards the view to
        // onViewClicked, which switches on its ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.backTv = Utils.findRequiredViewAsType(source, R.id.backTv, "field 'backTv'", IconFontTextView.class);
        view = Utils.findRequiredView(source, R.id.shareLayout, "field 'shareLayout' and method 'onViewClicked'");
        target.shareLayout = Utils.castView(view, R.id.shareLayout, "field 'shareLayout'", RelativeLayout.class);
        shareLayoutViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shareTv = Utils.findRequiredViewAsType(source, R.id.shareTv, "field 'shareTv'", IconFontTextView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
        target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceDetailFragment target = this.target;
        // A second call fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.loadingLayout = null;
        target.loadingIV = null;
        target.errorLayout = null;
        target.toolbar = null;
        target.backLayout = null;
        target.backTv = null;
        target.shareLayout = null;
        target.shareTv = null;
        target.mIndicator = null;
        target.lineView = null;

        // Removing the listeners stops the views from keeping the fragment reachable after its
        // fields are cleared.
        backLayoutViewRef.setOnClickListener(null);
        backLayoutViewRef = null;
        shareLayoutViewRef.setOnClickListener(null);
        shareLayoutViewRef = null;
    }
}
