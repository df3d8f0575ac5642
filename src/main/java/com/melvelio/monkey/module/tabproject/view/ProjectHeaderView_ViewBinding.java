/*
 * Binds ProjectHeaderView's two annotated fields to views found by id, and clears them again on
 * unbind. The two-argument constructor does the lookups. findRequiredViewAsType finds each view
 * under source and casts it to the field's type, naming the field in its error when the view is
 * missing.
 */
package com.melvelio.monkey.module.tabproject.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.banner.SimpleBanner;

public class ProjectHeaderView_ViewBinding implements Unbinder {
    private ProjectHeaderView target;

    @UiThread
    public ProjectHeaderView_ViewBinding(ProjectHeaderView target) {
        // The target view itself is used as the root that is searched for the bound ids.
        this(target, target);
    }

    @UiThread
    public ProjectHeaderView_ViewBinding(ProjectHeaderView target, View source) {
        this.target = target;

        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", SimpleBanner.class);
        target.projectTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.project_type_recycler_view, "field 'projectTypeRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectHeaderView target = this.target;
        // A second unbind call fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
        target.projectTypeRecyclerView = null;
    }
}
