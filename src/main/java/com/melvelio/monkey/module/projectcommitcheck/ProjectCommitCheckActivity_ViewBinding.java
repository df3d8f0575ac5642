/*
 * Connects ProjectCommitCheckActivity's annotated fields and its click handler to views in its
 * layout. The constructors look up each required view by id, cast it to the field's type and store
 * it on the target. tv_right, iv_right and commitBtn also get debounced listeners, and all three
 * forward to onViewClicked. unbind reverses this and may run only once.
 */
package com.melvelio.monkey.module.projectcommitcheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class ProjectCommitCheckActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; null marks the bindings as released.
     */
    private ProjectCommitCheckActivity target;

    /**
     * The three clickable views, kept so that unbind can remove their listeners after the target's
     * fields are nulled.
     */
    private View view7f0905a4;
    private View view7f090243;
    private View view7f0900e0;

    @UiThread
    public ProjectCommitCheckActivity_ViewBinding(ProjectCommitCheckActivity target) {
        // Without an explicit root, views are searched from the window's decor view, so the
        // activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectCommitCheckActivity_ViewBinding(final ProjectCommitCheckActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw, naming the field in the quoted text, when the view is missing or
        // has the wrong type.
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Clickable views are found first and then cast, so the same View can also take the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        view7f0905a4 = view;
        // The debouncing listener drops rapid repeat clicks and passes the clicked view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        view7f090243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'onViewClicked'");
        target.commitBtn = Utils.castView(view, R.id.commitBtn, "field 'commitBtn'", AppCompatButton.class);
        view7f0900e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.failLayout = Utils.findRequiredViewAsType(source, R.id.failLayout, "field 'failLayout'", LinearLayout.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
        target.resultTv = Utils.findRequiredViewAsType(source, R.id.resultTv, "field 'resultTv'", TextView.class);
        target.typeEdit = Utils.findRequiredViewAsType(source, R.id.typeEdit, "field 'typeEdit'", AppCompatEditText.class);
        target.descEdit = Utils.findRequiredViewAsType(source, R.id.descEdit, "field 'descEdit'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectCommitCheckActivity target = this.target;
        // A second unbind fails here because target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing the field references means the activity no longer holds the views.
        target.parentLayout = null;
        target.topLayout = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivRight = null;
        target.toolbar = null;
        target.commitBtn = null;
        target.failLayout = null;
        target.timeTv = null;
        target.resultTv = null;
        target.typeEdit = null;
        target.descEdit = null;

        // Listeners are detached before the stored views are dropped, so the anonymous listeners
        // stop referencing the activity.
        view7f0905a4.setOnClickListener(null);
        view7f0905a4 = null;
        view7f090243.setOnClickListener(null);
        view7f090243 = null;
        view7f0900e0.setOnClickListener(null);
        view7f0900e0 = null;
    }
}
