/*
 * Binds ServiceFragment's annotated fields and click handler to views found under a given root
 * view, and later releases them. The constructor looks up the refresh layout, the recycler and
 * both header labels as required views of the expected types. It then attaches debounced click
 * listeners to the sort and type areas that forward to onViewClicked. unbind is meant to follow
 * once: it nulls the fields, detaches both listeners and throws IllegalStateException on any later
 * call.
 */
package com.melvelio.monkey.module.service.servicelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CustomRecyclerView;

public class ServiceFragment_ViewBinding implements Unbinder {
    private ServiceFragment target;

    /**
     * Kept so that unbind can remove the click listener from the sort area.
     */
    private View view7f090457;

    /**
     * Kept so that unbind can remove the click listener from the type area.
     */
    private View view7f0905f3;

    @UiThread
    public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.serviceRView = Utils.findRequiredViewAsType(source, R.id.serviceRView, "field 'serviceRView'", CustomRecyclerView.class);
        target.sortTv = Utils.findRequiredViewAsType(source, R.id.sortTv, "field 'sortTv'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sortLayout, "method 'onViewClicked'");
        view7f090457 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.typeLayout, "method 'onViewClicked'");
        view7f0905f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceFragment target = this.target;
        // target is nulled by the first unbind, so a repeated call fails here rather than clearing
        // the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.serviceRView = null;
        target.sortTv = null;
        target.typeTv = null;

        view7f090457.setOnClickListener(null);
        view7f090457 = null;
        view7f0905f3.setOnClickListener(null);
        view7f0905f3 = null;
    }
}
