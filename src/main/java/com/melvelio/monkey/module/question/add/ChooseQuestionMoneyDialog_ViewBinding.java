/*
 * Binds ChooseQuestionMoneyDialog's four view fields from the given root view, and sends taps on
 * the close icon and the confirm button to its onViewClicked. The only constructor takes a source
 * view, so the caller supplies the inflated dialog layout. unbind clears the fields and listeners
 * once, and a second call throws.
 */
package com.melvelio.monkey.module.question.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class ChooseQuestionMoneyDialog_ViewBinding implements Unbinder {
    private ChooseQuestionMoneyDialog target;

    private View closeQuestionMoneyDialogView;
    private View confirmQuestionMoneyView;

    @UiThread
    public ChooseQuestionMoneyDialog_ViewBinding(final ChooseQuestionMoneyDialog target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or has another
        // type, so the layout must contain all four views.
        target.recyclerViewQuestionMoneyDialog = Utils.findRequiredViewAsType(source, R.id.recycler_view_question_money_dialog, "field 'recyclerViewQuestionMoneyDialog'", RecyclerView.class);
        target.ctvMoneyCustom = Utils.findRequiredViewAsType(source, R.id.ctv_money_custom, "field 'ctvMoneyCustom'", CheckedTextView.class);
        target.etCustomMoney = Utils.findRequiredViewAsType(source, R.id.et_custom_money, "field 'etCustomMoney'", EditText.class);
        target.rlCustomMoney = Utils.findRequiredViewAsType(source, R.id.rl_custom_money, "field 'rlCustomMoney'", RelativeLayout.class);
        View view;
        // The dialog has no fields for these two views, so the references kept here are the only
        // way unbind can reach them to remove their listeners.
        view = Utils.findRequiredView(source, R.id.iv_close_question_money_dialog, "method 'onViewClicked'");
        closeQuestionMoneyDialogView = view;
        // Clicks are debounced before reaching onViewClicked, which switches on the view id to
        // tell close from confirm.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm_question_money, "method 'onViewClicked'");
        confirmQuestionMoneyView = view;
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
        ChooseQuestionMoneyDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first makes any repeated unbind throw.
        this.target = null;

        target.recyclerViewQuestionMoneyDialog = null;
        target.ctvMoneyCustom = null;
        target.etCustomMoney = null;
        target.rlCustomMoney = null;

        closeQuestionMoneyDialogView.setOnClickListener(null);
        closeQuestionMoneyDialogView = null;
        confirmQuestionMoneyView.setOnClickListener(null);
        confirmQuestionMoneyView = null;
    }
}
