/*
 * Finds the BlogCategoryActivity views under a root view, assigns them to the activity's fields
 * and routes clicks on tv_right to onCreateNewLabelClicked; unbind reverses this. tv_right is
 * found once and then cast, because the same view serves as both a field and a click target. A
 * null stored target marks the binding as cleared, so a second unbind throws.
 */
package com.melvelio.monkey.module.writeblog;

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

public class BlogCategoryActivity_ViewBinding implements Unbinder {
    private BlogCategoryActivity target;

    /**
     * Holds the tv_right view so unbind can remove its click listener.
     */
    private View view7f0905a4;

    @UiThread
    public BlogCategoryActivity_ViewBinding(BlogCategoryActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public BlogCategoryActivity_ViewBinding(final BlogCategoryActivity target, View view) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back_base, "field 'ivBack'", ImageView.class);
        view7f0905a4 = Utils.findRequiredView(view, R.id.tv_right, "field 'tvRight' and method 'onCreateNewLabelClicked'");
        // castView checks that the already found view is a TextView, naming 'tvRight' in the error
        // otherwise.
        target.tvRight = Utils.castView(view7f0905a4, R.id.tv_right, "field 'tvRight'", TextView.class);
        ((View) view7f0905a4).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateNewLabelClicked();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.categoryRecyclerView = Utils.findRequiredViewAsType(view, R.id.category_recycler_view, "field 'categoryRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlogCategoryActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.tvRight = null;
        target.toolbar = null;
        target.categoryRecyclerView = null;

        // Detaching the listener drops its reference to the captured activity.
        view7f0905a4.setOnClickListener(null);
        view7f0905a4 = null;
    }
}
