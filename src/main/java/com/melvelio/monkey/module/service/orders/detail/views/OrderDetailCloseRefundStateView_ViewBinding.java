/*
 * Connects an OrderDetailCloseRefundStateView to the views inside a source view. The constructor
 * looks up each required child by id, stores it in the target's fields, and attaches debounced
 * click listeners to the online-service and complaint views. Those listeners forward taps to the
 * target's handler methods. The two clickable views are also kept here so unbind can detach their
 * listeners. unbind must follow binding and can run only once; it nulls the target's fields,
 * removes the listeners and clears the target reference.
 */
package com.melvelio.monkey.module.service.orders.detail.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class OrderDetailCloseRefundStateView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it empty and throws.
   */
  private OrderDetailCloseRefundStateView target;

  /**
   * Holds the same view as target.tvOnlineService; it is kept only so unbind can remove the
   * listener set on it.
   */
  private View onlineServiceClickable;
  private View applyComplainClickable;

  /**
   * Uses the target itself as the source view, so every id is searched in the target's own view
   * hierarchy.
   */
  @UiThread
  public OrderDetailCloseRefundStateView_ViewBinding(OrderDetailCloseRefundStateView target) {
    this(target, target);
  }

  @UiThread
  public OrderDetailCloseRefundStateView_ViewBinding(final OrderDetailCloseRefundStateView target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required: if the id is missing from source, or the view is not of the given
    // class, the lookup throws with the quoted description in its message.
    target.tvOrderStateLabel = Utils.findRequiredViewAsType(source, R.id.tv_order_state_label, "field 'tvOrderStateLabel'", TextView.class);
    target.tvOrderStateInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_state_info, "field 'tvOrderStateInfo'", TextView.class);
    target.tvSurplusTimeRefundState = Utils.findRequiredViewAsType(source, R.id.tv_surplus_time_refund_state, "field 'tvSurplusTimeRefundState'", TextView.class);
    target.tvOrderStateDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_state_desc, "field 'tvOrderStateDesc'", TextView.class);
    target.rlOrderStateByBg = Utils.findRequiredViewAsType(source, R.id.rl_order_state_by_bg, "field 'rlOrderStateByBg'", RelativeLayout.class);
    target.tvTimeApplyRefund = Utils.findRequiredViewAsType(source, R.id.tv_time_apply_refund, "field 'tvTimeApplyRefund'", TextView.class);
    target.tvReasonRefund = Utils.findRequiredViewAsType(source, R.id.tv_reason_refund, "field 'tvReasonRefund'", TextView.class);
    target.tvTimeRefundLabel = Utils.findRequiredViewAsType(source, R.id.tv_time_refund_label, "field 'tvTimeRefundLabel'", TextView.class);
    target.tvTimeRefund = Utils.findRequiredViewAsType(source, R.id.tv_time_refund, "field 'tvTimeRefund'", TextView.class);
    target.tvTimeRefuseRefund = Utils.findRequiredViewAsType(source, R.id.tv_time_refuse_refund, "field 'tvTimeRefuseRefund'", TextView.class);
    target.tvReasonRefuseRefundLabel = Utils.findRequiredViewAsType(source, R.id.tv_reason_refuse_refund_label, "field 'tvReasonRefuseRefundLabel'", TextView.class);
    target.tvReasonRefuseRefund = Utils.findRequiredViewAsType(source, R.id.tv_reason_refuse_refund, "field 'tvReasonRefuseRefund'", TextView.class);
    target.rlRefuseRefundInfo = Utils.findRequiredViewAsType(source, R.id.rl_refuse_refund_info, "field 'rlRefuseRefundInfo'", RelativeLayout.class);
    // Found as a plain View first because the same view is both cast into a field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_online_service, "field 'tvOnlineService' and method 'onViewClicked'");
    target.tvOnlineService = Utils.castView(view, R.id.tv_online_service, "field 'tvOnlineService'", TextView.class);
    onlineServiceClickable = view;
    // The debounced listener keeps rapid repeated taps from calling onViewClicked several times in
    // a row. It captures the final constructor parameter rather than this.target, so it keeps
    // forwarding until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_complain, "field 'tvApplyComplain' and method 'onApplyComplain'");
    target.tvApplyComplain = Utils.castView(view, R.id.tv_apply_complain, "field 'tvApplyComplain'", TextView.class);
    applyComplainClickable = view;
    // Same pattern as the online-service view, but taps are forwarded to onApplyComplain.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyComplain();
      }
    });
    target.llRefundInfo = Utils.findRequiredViewAsType(source, R.id.ll_refund_info, "field 'llRefundInfo'", LinearLayout.class);
    target.rlAction = Utils.findRequiredViewAsType(source, R.id.rl_state_action, "field 'rlAction'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailCloseRefundStateView target = this.target;
    // Clearing this.target before touching the fields means any later call fails at this check
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderStateLabel = null;
    target.tvOrderStateInfo = null;
    target.tvSurplusTimeRefundState = null;
    target.tvOrderStateDesc = null;
    target.rlOrderStateByBg = null;
    target.tvTimeApplyRefund = null;
    target.tvReasonRefund = null;
    target.tvTimeRefundLabel = null;
    target.tvTimeRefund = null;
    target.tvTimeRefuseRefund = null;
    target.tvReasonRefuseRefundLabel = null;
    target.tvReasonRefuseRefund = null;
    target.rlRefuseRefundInfo = null;
    target.tvOnlineService = null;
    target.tvApplyComplain = null;
    target.llRefundInfo = null;
    target.rlAction = null;

    // The listeners are removed because their anonymous classes hold the target; the clickable
    // views are then dropped as well.
    onlineServiceClickable.setOnClickListener(null);
    onlineServiceClickable = null;
    applyComplainClickable.setOnClickListener(null);
    applyComplainClickable = null;
  }
}
