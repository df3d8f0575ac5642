/*
 * Binds OrderDetailStepStateView's annotated fields to child views of a source view. It also wires
 * the two action views to onStepActionClicked and onConfirmOrderClicked through debounced
 * listeners. The action views are kept here so that unbind, after nulling the target's fields, can
 * detach their listeners. unbind throws if called a second time.
 */
package com.melvelio.monkey.module.service.orders.detail.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.stepview.StepView;

public class OrderDetailStepStateView_ViewBinding implements Unbinder {
  private OrderDetailStepStateView target;

  private View stepActionClickable;
  private View confirmActionClickable;

  /**
   * Uses the target as its own source. The view's constructor passes the result of inflate with
   * itself as parent, which is the view itself, so both paths search the same hierarchy.
   */
  @UiThread
  public OrderDetailStepStateView_ViewBinding(OrderDetailStepStateView target) {
    this(target, target);
  }

  @UiThread
  public OrderDetailStepStateView_ViewBinding(final OrderDetailStepStateView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has a different
    // class.
    target.orderStateStepView = Utils.findRequiredViewAsType(source, R.id.order_state_step_view, "field 'orderStateStepView'", StepView.class);
    target.labelCurrentOrderState = Utils.findRequiredViewAsType(source, R.id.label_current_order_state, "field 'labelCurrentOrderState'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvStepDesc = Utils.findRequiredViewAsType(source, R.id.tv_step_desc, "field 'tvStepDesc'", TextView.class);
    // Looked up once as a View, then cast into the field, given the click listener and stored for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_order_step_action, "field 'tvOrderStepAction' and method 'onStepActionClicked'");
    target.tvOrderStepAction = Utils.castView(view, R.id.tv_order_step_action, "field 'tvOrderStepAction'", TextView.class);
    stepActionClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStepActionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_confirm_action, "field 'tvOrderConfirmAction' and method 'onConfirmOrderClicked'");
    target.tvOrderConfirmAction = Utils.castView(view, R.id.tv_order_confirm_action, "field 'tvOrderConfirmAction'", TextView.class);
    confirmActionClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmOrderClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailStepStateView target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderStateStepView = null;
    target.labelCurrentOrderState = null;
    target.tvOrderState = null;
    target.tvStepDesc = null;
    target.tvOrderStepAction = null;
    target.tvOrderConfirmAction = null;

    // Removing the listeners drops their references to the target.
    stepActionClickable.setOnClickListener(null);
    stepActionClickable = null;
    confirmActionClickable.setOnClickListener(null);
    confirmActionClickable = null;
  }
}
