/*
 * Assigns AppealRecordActivity's title, toolbar, refresh layout and recycler view fields by
 * looking up their view ids, and clears them again on unbind. The one-argument constructor
 * searches the window's decor view. Each lookup fails with the field's name if the view is missing
 * or has the wrong type.
 */
package com.melvelio.monkey.module.projectappeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class AppealRecordActivity_ViewBinding implements Unbinder {
    private AppealRecordActivity target;

    @UiThread
    public AppealRecordActivity_ViewBinding(AppealRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppealRecordActivity_ViewBinding(AppealRecordActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppealRecordActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity keeps no views after unbinding.
        target.tvTitle = null;
        target.toolbar = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
