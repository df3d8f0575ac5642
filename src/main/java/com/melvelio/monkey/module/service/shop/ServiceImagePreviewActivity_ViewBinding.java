/*
 * Connects ServiceImagePreviewActivity to its layout: each annotated field is looked up by id and
 * set on the activity, and the delete and set-as-cover views get click listeners that call
 * onViewClicked and onSetCoverClicked. unbind clears the fields and removes both listeners, and it
 * may run only once.
 */
package com.melvelio.monkey.module.service.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.IconFontTextView;

public class ServiceImagePreviewActivity_ViewBinding implements Unbinder {
    private ServiceImagePreviewActivity target;

    /**
     * Kept so unbind can remove the listeners from exactly the views they were set on.
     */
    private View deletePreviewView;
    private View coverPreviewView;

    @UiThread
    public ServiceImagePreviewActivity_ViewBinding(ServiceImagePreviewActivity target) {
        // Searches the whole window, using its decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceImagePreviewActivity_ViewBinding(final ServiceImagePreviewActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the id is missing or the view has the wrong type; the quoted text names the
        // field in that error.
        target.ivServicePreview = Utils.findRequiredViewAsType(source, R.id.iv_service_preview, "field 'ivServicePreview'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete_preview, "field 'tvDeletePreview' and method 'onViewClicked'");
        target.tvDeletePreview = Utils.castView(view, R.id.tv_delete_preview, "field 'tvDeletePreview'", IconFontTextView.class);
        deletePreviewView = view;
        // The debouncing listener ignores another click that arrives before the current
        // main-thread turn ends, so a double tap queues one delayed delete.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cover_preview, "field 'coverPreview' and method 'onSetCoverClicked'");
        target.coverPreview = Utils.castView(view, R.id.iv_cover_preview, "field 'coverPreview'", ImageView.class);
        coverPreviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSetCoverClicked();
            }
        });
        target.servicePreviewRecyclerView = Utils.findRequiredViewAsType(source, R.id.service_preview_recycler_view, "field 'servicePreviewRecyclerView'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceImagePreviewActivity target = this.target;
        // A null target means unbind already ran, so a repeat call throws rather than clearing
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivServicePreview = null;
        target.tvDeletePreview = null;
        target.coverPreview = null;
        target.servicePreviewRecyclerView = null;
        target.tvTitle = null;
        target.toolbar = null;

        // Removing the listeners drops the anonymous classes that refer to the activity through
        // target.
        deletePreviewView.setOnClickListener(null);
        deletePreviewView = null;
        coverPreviewView.setOnClickListener(null);
        coverPreviewView = null;
    }
}
