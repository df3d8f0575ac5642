/*
 * Connects ExpertIntentionApplyActivity's view fields to the views in its layout and routes clicks
 * back to it. The constructor finds each view by id and stores it in the activity's field. It
 * attaches a debouncing click listener to the contract toggle and to the confirm button, and both
 * listeners call target.onViewClicked with the clicked view. It keeps the target and those two
 * views so that unbind can later null the fields and detach the listeners; unbind may run only
 * once.
 */
package com.melvelio.monkey.module.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class ExpertIntentionApplyActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null here means the bindings are already released and a second
     * unbind throws.
     */
    private ExpertIntentionApplyActivity target;

    /**
     * Held only so that unbind can detach the listeners set in the constructor.
     */
    private View view7f0904fa;
    private View view7f090080;

    @UiThread
    public ExpertIntentionApplyActivity_ViewBinding(ExpertIntentionApplyActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExpertIntentionApplyActivity_ViewBinding(final ExpertIntentionApplyActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or has another type, and the message
        // quotes the field name.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etIntentionPriceApply = Utils.findRequiredViewAsType(source, R.id.et_intention_price_apply, "field 'etIntentionPriceApply'", AppCompatEditText.class);
        target.etIntentionDescApply = Utils.findRequiredViewAsType(source, R.id.et_intention_desc_apply, "field 'etIntentionDescApply'", EditText.class);
        target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'tvTextCount'", TextView.class);
        // One lookup serves both the field and the click handler, so the same view is cast, stored
        // and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_contract_service_apply, "field 'tvContractServiceApply' and method 'onViewClicked'");
        target.tvContractServiceApply = Utils.castView(view, R.id.tv_contract_service_apply, "field 'tvContractServiceApply'", CheckedTextView.class);
        view7f0904fa = view;
        // Both listeners pass the clicked view, so onViewClicked has to tell the contract toggle
        // from the confirm button by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm_apply, "method 'onViewClicked'");
        view7f090080 = view;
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
        ExpertIntentionApplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind fails at the check above instead of
        // touching views that are already nulled.
        this.target = null;

        target.tvTitle = null;
        target.toolbar = null;
        target.etIntentionPriceApply = null;
        target.etIntentionDescApply = null;
        target.tvTextCount = null;
        target.tvContractServiceApply = null;

        view7f0904fa.setOnClickListener(null);
        view7f0904fa = null;
        view7f090080.setOnClickListener(null);
        view7f090080 = null;
    }
}
