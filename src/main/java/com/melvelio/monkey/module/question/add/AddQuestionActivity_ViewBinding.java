/*
 * Connects AddQuestionActivity's view fields to the views in its layout, and sends taps on the
 * type, money and description text views and on the publish button to the activity's single
 * onViewClicked handler. The constructor fills every field and installs the listeners, and unbind
 * must run once afterwards to release them. The four clickable views are also kept here because,
 * once unbind clears the activity's fields, these are the only handles left for removing their
 * listeners.
 */
package com.melvelio.monkey.module.question.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddQuestionActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null also marks the bindings as
     * already cleared.
     */
    private AddQuestionActivity target;

    /**
     * Kept apart from the activity's field so that unbind can still detach the click listener
     * after the activity field is set to null.
     */
    private View tvTypeQuestionView;
    private View tvMoneyQuestionView;
    private View tvDescriptionQuestionView;
    private View btnPublishQuestionView;

    @UiThread
    public AddQuestionActivity_ViewBinding(AddQuestionActivity target) {
        // Uses the window's decor view as the lookup root, so every bound id must exist somewhere
        // in the activity's window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddQuestionActivity_ViewBinding(final AddQuestionActivity target, View source) {
        this.target = target;

        // A required lookup throws an exception naming the field when the id is absent or the view
        // has another type, so a layout change shows up at bind time rather than as a null later
        // on.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBackBase = Utils.findRequiredViewAsType(source, R.id.iv_back_base, "field 'ivBackBase'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        // Looked up without a type first, so the same View can be cast into the field and also
        // kept for its listener.
        view = Utils.findRequiredView(source, R.id.tv_type_question, "field 'tvTypeQuestion' and method 'onViewClicked'");
        target.tvTypeQuestion = Utils.castView(view, R.id.tv_type_question, "field 'tvTypeQuestion'", TextView.class);
        tvTypeQuestionView = view;
        // All four click targets share one handler, so onViewClicked must tell them apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_money_question, "field 'tvMoneyQuestion' and method 'onViewClicked'");
        target.tvMoneyQuestion = Utils.castView(view, R.id.tv_money_question, "field 'tvMoneyQuestion'", TextView.class);
        tvMoneyQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_description_question, "field 'tvDescriptionQuestion' and method 'onViewClicked'");
        target.tvDescriptionQuestion = Utils.castView(view, R.id.tv_description_question, "field 'tvDescriptionQuestion'", TextView.class);
        tvDescriptionQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.skillFlowLayoutQuestion = Utils.findRequiredViewAsType(source, R.id.skill_flow_layout_question, "field 'skillFlowLayoutQuestion'", TagFlowLayout.class);
        target.llSkillQuestion = Utils.findRequiredViewAsType(source, R.id.ll_skill_question, "field 'llSkillQuestion'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_publish_question, "field 'btnPublishQuestion' and method 'onViewClicked'");
        target.btnPublishQuestion = Utils.castView(view, R.id.btn_publish_question, "field 'btnPublishQuestion'", AppCompatButton.class);
        btnPublishQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AddQuestionActivity target = this.target;
        // A second call to unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBackBase = null;
        target.toolbar = null;
        target.tvTypeQuestion = null;
        target.tvMoneyQuestion = null;
        target.tvDescriptionQuestion = null;
        target.skillFlowLayoutQuestion = null;
        target.llSkillQuestion = null;
        target.btnPublishQuestion = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // reference the activity.
        tvTypeQuestionView.setOnClickListener(null);
        tvTypeQuestionView = null;
        tvMoneyQuestionView.setOnClickListener(null);
        tvMoneyQuestionView = null;
        tvDescriptionQuestionView.setOnClickListener(null);
        tvDescriptionQuestionView = null;
        btnPublishQuestionView.setOnClickListener(null);
        btnPublishQuestionView = null;
    }
}
