/*
 * Wires ProjectFilePreviewActivity's view fields and click handlers to a root view, and undoes
 * that wiring in unbind. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it into the target. For the three clickable views it installs a
 * DebouncingOnClickListener that forwards to onViewClicked or onLoadClick. Those three views are
 * kept in fields so unbind can remove their listeners after nulling every target field, and unbind
 * may run only once.
 */
package com.melvelio.monkey.module.projectdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.AppCompatButton;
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

public class ProjectFilePreviewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null marks the bindings as cleared.
     */
    private ProjectFilePreviewActivity target;

    /**
     * Kept only so unbind can remove the share icon's listener.
     */
    private View view2131296835;

    /**
     * Kept only so unbind can remove the retry button's listener.
     */
    private View view2131296392;

    /**
     * The other-app button has no field in the activity; only its listener is bound, so this is
     * its only reference.
     */
    private View view2131296397;

    @UiThread
    public ProjectFilePreviewActivity_ViewBinding(ProjectFilePreviewActivity target) {
        // Uses the activity window's decor view as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectFilePreviewActivity_ViewBinding(final ProjectFilePreviewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // message names the field.
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_base, "field 'ivBack'", ImageView.class);
        // The view is found and cast in two steps because the same view also receives a click
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        view2131296835 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed through, so onViewClicked can switch on its id; rapid
                // repeat clicks are dropped by the debouncing listener.
                target.onViewClicked(clicked);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvFileNamePreview = Utils.findRequiredViewAsType(source, R.id.tv_file_name_preview, "field 'tvFileNamePreview'", TextView.class);
        target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
        target.llErrorFile = Utils.findRequiredViewAsType(source, R.id.ll_error_file, "field 'llErrorFile'", LinearLayout.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_content_loading, "field 'llLoading'", ContentLoadingProgressBar.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_load_again, "field 'btnLoad' and method 'onLoadClick'");
        target.btnLoad = Utils.castView(view, R.id.btn_load_again, "field 'btnLoad'", AppCompatButton.class);
        view2131296392 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The retry button ignores the clicked view and calls onLoadClick directly.
                target.onLoadClick();
            }
        });
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_open_file_by_other_app, "method 'onViewClicked'");
        view2131296397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectFilePreviewActivity target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRoot = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.ivRight = null;
        target.toolbar = null;
        target.tvFileNamePreview = null;
        target.tvFileSize = null;
        target.llErrorFile = null;
        target.llLoading = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.btnLoad = null;
        target.llEmpty = null;

        // Removing the listeners stops the views from keeping the activity reachable through their
        // callbacks.
        view2131296835.setOnClickListener(null);
        view2131296835 = null;
        view2131296392.setOnClickListener(null);
        view2131296392 = null;
        view2131296397.setOnClickListener(null);
        view2131296397 = null;
    }
}
