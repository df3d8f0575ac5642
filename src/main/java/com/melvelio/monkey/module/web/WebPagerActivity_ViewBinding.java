/*
 * Binds the views of a WebPagerActivity layout to the activity's fields and connects the reload
 * button's clicks to it, then undoes this on unbind. The constructor finds each view by id under a
 * root view. If a required view is missing or has the wrong type, it fails with the quoted field
 * or method text. unbind clears the fields, detaches the listener and nulls the stored target, so
 * it can run only once.
 */
package com.melvelio.monkey.module.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.commonlibrary.jsbridge.BridgeWebView;
import com.melvelio.monkey.R;

public class WebPagerActivity_ViewBinding implements Unbinder {
    private WebPagerActivity target;
    /**
     * Kept only so unbind can detach the click listener from this button.
     */
    private View btnLoadAgain;

    @UiThread
    public WebPagerActivity_ViewBinding(WebPagerActivity activity) {
        // Uses the window's decor view as the search root, so lookups cover the whole activity
        // layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public WebPagerActivity_ViewBinding(WebPagerActivity target, View view) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(view, R.id.web_view, "field 'webView'", BridgeWebView.class);
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.llError = Utils.findRequiredViewAsType(view, R.id.ll_empty, "field 'llError'", LinearLayout.class);
        View view2 = Utils.findRequiredView(view, R.id.btn_load_again, "method 'onViewClicked'");
        btnLoadAgain = view2;
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so
        // a rapid double tap reaches onViewClicked once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebPagerActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.tvTitle = null;
        target.toolbar = null;
        target.progressBar = null;
        target.llError = null;

        btnLoadAgain.setOnClickListener(null);
        btnLoadAgain = null;
    }
}
