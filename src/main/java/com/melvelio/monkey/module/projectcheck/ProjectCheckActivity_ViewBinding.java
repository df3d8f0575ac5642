/*
 * Binds ProjectCheckActivity's annotated fields to views in its layout and routes clicks to
 * onViewClicked. The constructor looks up each required view by id and casts it to the field's
 * type, failing with a message that names the field if the view is missing or of another type.
 * Three views (tv_right, the file name and commitBtn) also get click listeners, and these views
 * are kept in fields so unbind can detach them. unbind clears every field and listener and can run
 * only once.
 */
package com.melvelio.monkey.module.projectcheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.FlowRadioGroup;

public class ProjectCheckActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private ProjectCheckActivity target;

    /**
     * Views that own click listeners, kept so unbind can remove them.
     */
    private View tvRightView;
    private View tvFileNameView;
    private View commitBtnView;

    @UiThread
    public ProjectCheckActivity_ViewBinding(ProjectCheckActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectCheckActivity_ViewBinding(final ProjectCheckActivity target, View source) {
        this.target = target;

        View view;
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // tv_right is both a field and a click target, so it is fetched as a plain View, then cast
        // for the field, and the same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        // ButterKnife's debouncing listener ignores repeat clicks that arrive before the main
        // thread re-enables it. It then hands the clicked view to onViewClicked, whose switch on
        // the id picks the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
        target.typeTv1 = Utils.findRequiredViewAsType(source, R.id.typeTv1, "field 'typeTv1'", TextView.class);
        target.typeTv2 = Utils.findRequiredViewAsType(source, R.id.typeTv2, "field 'typeTv2'", TextView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
        target.flowRG = Utils.findRequiredViewAsType(source, R.id.flowRG, "field 'flowRG'", FlowRadioGroup.class);
        target.agreeRBtn = Utils.findRequiredViewAsType(source, R.id.agreeRBtn, "field 'agreeRBtn'", RadioButton.class);
        target.rejectRBtn = Utils.findRequiredViewAsType(source, R.id.rejectRBtn, "field 'rejectRBtn'", RadioButton.class);
        target.resultEdit = Utils.findRequiredViewAsType(source, R.id.resultEdit, "field 'resultEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_file_name_project_check, "field 'tvFileName' and method 'onViewClicked'");
        target.tvFileName = Utils.castView(view, R.id.tv_file_name_project_check, "field 'tvFileName'", TextView.class);
        tvFileNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fileInfoRl = Utils.findRequiredViewAsType(source, R.id.rl_file_info_check_project, "field 'fileInfoRl'", RelativeLayout.class);
        // commitBtn has no field in the activity, so only the view and its listener are kept.
        view = Utils.findRequiredView(source, R.id.commitBtn, "method 'onViewClicked'");
        commitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectCheckActivity target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references keeps this binding from holding the activity's view tree.
        target.parentLayout = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.toolbar = null;
        target.timeTv = null;
        target.typeTv1 = null;
        target.typeTv2 = null;
        target.descTv = null;
        target.flowRG = null;
        target.agreeRBtn = null;
        target.rejectRBtn = null;
        target.resultEdit = null;
        target.tvFileName = null;
        target.fileInfoRl = null;

        // Detaching the listeners stops the views from reaching the activity through the anonymous
        // listener classes.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvFileNameView.setOnClickListener(null);
        tvFileNameView = null;
        commitBtnView.setOnClickListener(null);
        commitBtnView = null;
    }
}
