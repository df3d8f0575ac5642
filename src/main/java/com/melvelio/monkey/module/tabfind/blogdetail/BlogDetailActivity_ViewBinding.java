/*
 * Wires BlogDetailActivity to its layout. Each bound view is looked up under a root view and
 * stored in one of the activity's fields. Eight views get debounced click listeners that all
 * forward to target.onViewClicked. The view7f fields keep those eight views so that unbind can
 * detach their listeners. unbind runs once and leaves the activity's bound fields null; a second
 * call throws.
 */
package com.melvelio.monkey.module.tabfind.blogdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CircleImageView;

public class BlogDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null also marks the bindings as
     * already cleared.
     */
    private BlogDetailActivity target;

    private View view7f090243;

    private View view7f0904af;

    private View view7f0904b2;

    private View view7f0904ae;

    private View view7f0900d8;

    private View view7f0900df;

    private View view7f0900ee;

    private View view7f09039e;

    @UiThread
    public BlogDetailActivity_ViewBinding(BlogDetailActivity target) {
        // The one-argument form uses the window's decor view as the root, so every id is searched
        // across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BlogDetailActivity_ViewBinding(final BlogDetailActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws an IllegalStateException naming the quoted field when the id is
        // missing, or, in the AsType form, when the view has another type. A layout that drops one
        // of these ids therefore fails at bind time.
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
        target.dataLayout = Utils.findRequiredViewAsType(source, R.id.dataLayout, "field 'dataLayout'", LinearLayout.class);
        // These state layouts are bound as plain View, so any view type in the layout satisfies
        // them.
        target.errorLayout = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
        target.loadingLayout = Utils.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
        target.checkingLayout = Utils.findRequiredView(source, R.id.checkingLayout, "field 'checkingLayout'");
        target.offLayout = Utils.findRequiredView(source, R.id.offLayout, "field 'offLayout'");
        target.deleteLayout = Utils.findRequiredView(source, R.id.deleteLayout, "field 'deleteLayout'");
        target.illegalLayout = Utils.findRequiredView(source, R.id.illegalLayout, "field 'illegalLayout'");
        target.loadingIV = Utils.findRequiredViewAsType(source, R.id.loadingIV, "field 'loadingIV'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The view found here is kept twice: as the typed field on the activity and in this
        // binding's own field. unbind can still reach it after the activity field has been nulled.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        view7f090243 = view;
        // A DebouncingOnClickListener ignores further clicks until the main thread has had another
        // pass, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same method with the clicked view, so onViewClicked has
                // to branch on v.getId().
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.topHeadCIV, "field 'topHeadCIV' and method 'onViewClicked'");
        target.topHeadCIV = Utils.castView(view, R.id.topHeadCIV, "field 'topHeadCIV'", CircleImageView.class);
        view7f0904af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.topNameTv, "field 'topNameTv' and method 'onViewClicked'");
        target.topNameTv = Utils.castView(view, R.id.topNameTv, "field 'topNameTv'", TextView.class);
        view7f0904b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.topFocusBtn, "field 'topFocusBtn' and method 'onViewClicked'");
        target.topFocusBtn = Utils.castView(view, R.id.topFocusBtn, "field 'topFocusBtn'", TextView.class);
        view7f0904ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.collectIv, "field 'collectIv' and method 'onViewClicked'");
        target.collectIv = Utils.castView(view, R.id.collectIv, "field 'collectIv'", ImageView.class);
        view7f0900d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.commentTv, "field 'commentTv' and method 'onViewClicked'");
        target.commentTv = Utils.castView(view, R.id.commentTv, "field 'commentTv'", TextView.class);
        view7f0900df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // contentTv and reloadBtn are bound only for clicks; no activity field receives them.
        view = Utils.findRequiredView(source, R.id.contentTv, "method 'onViewClicked'");
        view7f0900ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reloadBtn, "method 'onViewClicked'");
        view7f09039e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BlogDetailActivity target = this.target;
        // Calling unbind a second time ends here, because the first call has already nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before any other step, so a repeated call is refused even if a later
        // step throws.
        this.target = null;

        target.parentLayout = null;
        target.dataLayout = null;
        target.errorLayout = null;
        target.loadingLayout = null;
        target.checkingLayout = null;
        target.offLayout = null;
        target.deleteLayout = null;
        target.illegalLayout = null;
        target.loadingIV = null;
        target.toolbar = null;
        target.ivRight = null;
        target.topHeadCIV = null;
        target.topNameTv = null;
        target.topFocusBtn = null;
        target.collectIv = null;
        target.commentTv = null;
        target.recyclerView = null;

        // Each anonymous listener captures target. Removing the listeners stops these views from
        // keeping the activity reachable through them.
        view7f090243.setOnClickListener(null);
        view7f090243 = null;
        view7f0904af.setOnClickListener(null);
        view7f0904af = null;
        view7f0904b2.setOnClickListener(null);
        view7f0904b2 = null;
        view7f0904ae.setOnClickListener(null);
        view7f0904ae = null;
        view7f0900d8.setOnClickListener(null);
        view7f0900d8 = null;
        view7f0900df.setOnClickListener(null);
        view7f0900df = null;
        view7f0900ee.setOnClickListener(null);
        view7f0900ee = null;
        view7f09039e.setOnClickListener(null);
        view7f09039e = null;
    }
}
