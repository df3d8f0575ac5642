/*
 * Connects a BaseRefreshActivity to its layout by looking up the title, right-hand text and icon,
 * toolbar, list and swipe-refresh views and storing them in the activity's fields. The right-hand
 * text and icon both send clicks to the activity's onViewClicked. unbind reverses this: it clears
 * the fields and removes both click listeners. Build the binding after the layout is set, and call
 * unbind at most once.
 */
package com.melvelio.monkey.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CustomRecyclerView;

public class BaseRefreshActivity_ViewBinding implements Unbinder {
    private BaseRefreshActivity target;

    private View view7f0905a4;
    private View view7f090243;

    @UiThread
    public BaseRefreshActivity_ViewBinding(BaseRefreshActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set on
        // the activity before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseRefreshActivity_ViewBinding(final BaseRefreshActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        // The view is kept in a field only so that unbind can detach its listener later.
        view7f0905a4 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both right-hand views share this one handler, so onViewClicked must tell them
                // apart by the view it receives.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        view7f090243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.baseRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'baseRecyclerView'", CustomRecyclerView.class);
        target.baseSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.base_swipe_refresh_layout, "field 'baseSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseRefreshActivity target = this.target;
        // The target is cleared before anything else, so a second unbind call fails here instead
        // of dereferencing views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvRight = null;
        target.ivRight = null;
        target.toolbar = null;
        target.baseRecyclerView = null;
        target.baseSwipeRefreshLayout = null;

        // Removing the listeners stops the anonymous classes, which hold the activity, from being
        // reached through views that outlive it.
        view7f0905a4.setOnClickListener(null);
        view7f0905a4 = null;
        view7f090243.setOnClickListener(null);
        view7f090243 = null;
    }
}
