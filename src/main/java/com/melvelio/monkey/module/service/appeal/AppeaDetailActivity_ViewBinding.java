/*
 * Connects AppeaDetailActivity's annotated fields to views found under a root view, and routes
 * both the agree and appeal buttons to onViewClicked through DebouncingOnClickListener. unbind
 * undoes this by nulling every field and removing the two click listeners.
 */
package com.melvelio.monkey.module.service.appeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class AppeaDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    private AppeaDetailActivity target;
    /**
     * The button views are kept only so unbind can detach their listeners.
     */
    private View agreeBtnView;
    private View appealBtnView;

    @UiThread
    public AppeaDetailActivity_ViewBinding(AppeaDetailActivity target) {
        // Without an explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppeaDetailActivity_ViewBinding(final AppeaDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is absent or has the wrong type; the field name
        // string is the label used for that failure. Every field here therefore needs a matching
        // view in the layout.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.stepTv = Utils.findRequiredViewAsType(source, R.id.stepTv, "field 'stepTv'", TextView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
        target.stateTv = Utils.findRequiredViewAsType(source, R.id.stateTv, "field 'stateTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
        target.resultTv = Utils.findRequiredViewAsType(source, R.id.resultTv, "field 'resultTv'", TextView.class);
        target.picRV = Utils.findRequiredViewAsType(source, R.id.picRV, "field 'picRV'", RecyclerView.class);
        target.fileRV = Utils.findRequiredViewAsType(source, R.id.fileRV, "field 'fileRV'", RecyclerView.class);
        target.handleLayout = Utils.findRequiredViewAsType(source, R.id.handleLayout, "field 'handleLayout'", LinearLayout.class);
        target.handleTimeTv = Utils.findRequiredViewAsType(source, R.id.handleTimeTv, "field 'handleTimeTv'", TextView.class);
        target.handleResultTv = Utils.findRequiredViewAsType(source, R.id.handleResultTv, "field 'handleResultTv'", TextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", LinearLayout.class);
        target.fileLayout = Utils.findRequiredViewAsType(source, R.id.fileLayout, "field 'fileLayout'", LinearLayout.class);
        target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", LinearLayout.class);
        // The separators are bound as plain View, with no type check.
        target.lineView1 = Utils.findRequiredView(source, R.id.lineView1, "field 'lineView1'");
        target.lineView2 = Utils.findRequiredView(source, R.id.lineView2, "field 'lineView2'");
        View view;
        view = Utils.findRequiredView(source, R.id.agreeBtn, "method 'onViewClicked'");
        agreeBtnView = view;
        // Both buttons share onViewClicked, which switches on the clicked view's id; the
        // debouncing listener filters rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.appealBtn, "method 'onViewClicked'");
        appealBtnView = view;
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
        AppeaDetailActivity target = this.target;
        // A second unbind call throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call meets the check above.
        this.target = null;

        target.tvTitle = null;
        target.toolbar = null;
        target.stepTv = null;
        target.descTv = null;
        target.stateTv = null;
        target.timeTv = null;
        target.resultTv = null;
        target.picRV = null;
        target.fileRV = null;
        target.handleLayout = null;
        target.handleTimeTv = null;
        target.handleResultTv = null;
        target.bottomLayout = null;
        target.topLayout = null;
        target.fileLayout = null;
        target.detailLayout = null;
        target.lineView1 = null;
        target.lineView2 = null;

        // Listeners are removed so the buttons stop referencing this binding and its target.
        agreeBtnView.setOnClickListener(null);
        agreeBtnView = null;
        appealBtnView.setOnClickListener(null);
        appealBtnView = null;
    }
}
