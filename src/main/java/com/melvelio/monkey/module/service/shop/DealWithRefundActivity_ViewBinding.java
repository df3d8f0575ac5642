/*
 * Wires the refund screen's views to its fields by layout id and routes taps on the submit button
 * to onViewClicked. Construction looks up every bound view once. unbind undoes all of it. The
 * binding holds the activity from construction until unbind, and unbind may run only once. Each
 * lookup must find a view of the declared type, or construction fails before the screen can use
 * any field.
 */
package com.melvelio.monkey.module.service.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class DealWithRefundActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private DealWithRefundActivity target;

    /**
     * Kept so unbind can detach the click listener from the submit button.
     */
    private View view7f090075;

    @UiThread
    public DealWithRefundActivity_ViewBinding(DealWithRefundActivity target) {
        // Uses the window's decor view as the root, so every lookup searches the whole activity
        // layout.
        this(target, target.getWindow()
                           .getDecorView());
    }

    @UiThread
    public DealWithRefundActivity_ViewBinding(DealWithRefundActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvApplyRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_refund_time, "field 'tvApplyRefundTime'", TextView.class);
        target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
        target.tvRefundUserName = Utils.findRequiredViewAsType(source, R.id.tv_refund_user_name, "field 'tvRefundUserName'", TextView.class);
        target.ivOrderServiceLogo = Utils.findRequiredViewAsType(source, R.id.iv_order_service_logo, "field 'ivOrderServiceLogo'", ImageView.class);
        target.tvOrderServiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_service_title, "field 'tvOrderServiceTitle'", TextView.class);
        target.rgRefundOrder = Utils.findRequiredViewAsType(source, R.id.rg_refund_order, "field 'rgRefundOrder'", RadioGroup.class);
        target.etRefundReason = Utils.findRequiredViewAsType(source, R.id.et_refund_reason, "field 'etRefundReason'", AppCompatEditText.class);
        target.tvProductType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'tvProductType'", TextView.class);
        target.tvReasonCount = Utils.findRequiredViewAsType(source, R.id.tv_reason_count, "field 'tvReasonCount'", TextView.class);
        target.llRefuseRefundReason = Utils.findRequiredViewAsType(source, R.id.ll_refuse_refund_reason, "field 'llRefuseRefundReason'", LinearLayout.class);
        // The button itself is not stored on the activity, only its click is routed, so the
        // reference lives in this binding.
        view = Utils.findRequiredView(source, R.id.btn_agree_refund, "method 'onViewClicked'");
        view7f090075 = view;
        // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap does not
        // submit the refund twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DealWithRefundActivity target = this.target;
        // A second unbind fails here instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer points at the activity.
        this.target = null;

        target.tvTitle = null;
        target.toolbar = null;
        target.tvApplyRefundTime = null;
        target.tvRefundReason = null;
        target.tvRefundUserName = null;
        target.ivOrderServiceLogo = null;
        target.tvOrderServiceTitle = null;
        target.rgRefundOrder = null;
        target.etRefundReason = null;
        target.tvProductType = null;
        target.tvReasonCount = null;
        target.llRefuseRefundReason = null;

        // Removing the listener stops the button from keeping the activity reachable through the
        // anonymous click handler.
        view7f090075.setOnClickListener(null);
        view7f090075 = null;
    }
}
