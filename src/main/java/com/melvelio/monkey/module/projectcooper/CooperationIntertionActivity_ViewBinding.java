/*
 * Binds the cooperation-intention screen's views to fields on CooperationIntertionActivity and
 * routes clicks on four views to its handler methods, then undoes both on unbind. The two-argument
 * constructor does every lookup against a given source view, and the one-argument form uses the
 * activity window's decor view as that source. Each clickable view is also kept in a private field
 * of this class so unbind can detach its listener. unbind may run only once after construction; a
 * second call throws.
 */
package com.melvelio.monkey.module.projectcooper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class CooperationIntertionActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; becoming null is what marks this binding as cleared.
     */
    private CooperationIntertionActivity target;

    /**
     * Kept so unbind can remove the project cycle view's click listener; the next three fields do
     * the same for the agreement, contract and send-intention views.
     */
    private View view2131298007;
    private View view2131297991;
    private View view2131297968;
    private View view2131296968;

    @UiThread
    public CooperationIntertionActivity_ViewBinding(CooperationIntertionActivity target) {
        // Every lookup is required, so the activity's content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CooperationIntertionActivity_ViewBinding(final CooperationIntertionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type; the quoted description goes into that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvExpertNameCooperation = Utils.findRequiredViewAsType(source, R.id.tv_expert_name_cooperation,
                "field 'tvExpertNameCooperation'", TextView.class);
        target.tvProjectNameCooperation = Utils.findRequiredViewAsType(source, R.id.tv_project_name_cooperation,
                "field 'tvProjectNameCooperation'", TextView.class);
        target.etProjectPriceCooperation = Utils.findRequiredViewAsType(source, R.id.et_project_price_cooperation,
                "field 'etProjectPriceCooperation'", EditText.class);
        // A view that needs both a field and a handler is found once, cast for the field, then
        // reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_project_cycle_cooperation,
                "field 'tvProjectCycleCooperation' and method 'onDateReleasedViewClicked'");
        target.tvProjectCycleCooperation = Utils.castView(view,
                R.id.tv_project_cycle_cooperation, "field 'tvProjectCycleCooperation'",
                TextView.class);
        view2131298007 = view;
        // The debouncing listener ignores a click that arrives right after another handled one, so
        // a quick double tap reaches onDateReleasedViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDateReleasedViewClicked();
            }
        });
        target.cooperationRecyclerView = Utils.findRequiredViewAsType(source, R.id.cooperation_recycler_view,
                "field 'cooperationRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cooperation_agreement,
                "field 'tvCooperationAgreement' and method 'onClickAgreement'");
        target.tvCooperationAgreement = Utils.castView(view,
                R.id.tv_cooperation_agreement, "field 'tvCooperationAgreement'",
                CheckedTextView.class);
        view2131297991 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAgreement();
            }
        });
        target.tvLabelCooperation = Utils.findRequiredViewAsType(source,
                R.id.tv_label_cooperation, "field 'tvLabelCooperation'",
                TextView.class);
        // The contract view gets only a handler and no field on the target, so the private field
        // is its only reference for unbind.
        view = Utils.findRequiredView(source, R.id.tv_contract_cooperation,
                "method 'onClickContract'");
        view2131297968 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickContract();
            }
        });
        // The send button is also handler-only; its click submits through
        // onSendCooperationIntention.
        view = Utils.findRequiredView(source,
                R.id.btn_action_send_intention, "method 'onSendCooperationIntention'");
        view2131296968 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendCooperationIntention();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before this.target is cleared, so the activity's fields can still be
        // nulled below.
        CooperationIntertionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references stops the activity from touching views after unbinding.
        target.tvTitle = null;
        target.toolbar = null;
        target.tvExpertNameCooperation = null;
        target.tvProjectNameCooperation = null;
        target.etProjectPriceCooperation = null;
        target.tvProjectCycleCooperation = null;
        target.cooperationRecyclerView = null;
        target.tvCooperationAgreement = null;
        target.tvLabelCooperation = null;

        // Listeners are detached before the references go, so a late click can no longer call into
        // the activity.
        view2131298007.setOnClickListener(null);
        view2131298007 = null;
        view2131297991.setOnClickListener(null);
        view2131297991 = null;
        view2131297968.setOnClickListener(null);
        view2131297968 = null;
        view2131296968.setOnClickListener(null);
        view2131296968 = null;
    }
}
