/*
 * Connects the views of ExpertHandlerRefundActivity to its annotated fields and routes the commit
 * button to onViewClicked. The constructor looks up each required view under the given root and
 * assigns it; unbind later clears those same fields and detaches the click listener, and it may
 * run only once per binding.
 */
package com.melvelio.monkey.module.projectdetail.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CircleImageView;

public class ExpertHandlerRefundActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private ExpertHandlerRefundActivity target;

  /**
   * Keeps the commit button so unbind can remove the listener installed on it.
   */
  private View view7f0900e0;

  @UiThread
  public ExpertHandlerRefundActivity_ViewBinding(ExpertHandlerRefundActivity target) {
    // Uses the window's decor view as the search root, so every id must be present somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertHandlerRefundActivity_ViewBinding(final ExpertHandlerRefundActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from the layout or the view has a different type, so a layout change fails fast here
    // rather than later as a null view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvApplyRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_refund_time, "field 'tvApplyRefundTime'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.tvProjectNameHandlerRefund = Utils.findRequiredViewAsType(source, R.id.tv_project_name_handler_refund, "field 'tvProjectNameHandlerRefund'", TextView.class);
    target.tvMoneyHandlerRefund = Utils.findRequiredViewAsType(source, R.id.tv_money_handler_refund, "field 'tvMoneyHandlerRefund'", TextView.class);
    target.tvTagMoneyHandlerRefund = Utils.findRequiredViewAsType(source, R.id.tv_tag_money_handler_refund, "field 'tvTagMoneyHandlerRefund'", TextView.class);
    target.tvTimeHandlerRefund = Utils.findRequiredViewAsType(source, R.id.tv_time_handler_refund, "field 'tvTimeHandlerRefund'", TextView.class);
    target.ivBuyerHeaderHandlerRefund = Utils.findRequiredViewAsType(source, R.id.iv_buyer_header_handler_refund, "field 'ivBuyerHeaderHandlerRefund'", CircleImageView.class);
    target.tvBuyerNameHandlerRefund = Utils.findRequiredViewAsType(source, R.id.tv_buyer_name_handler_refund, "field 'tvBuyerNameHandlerRefund'", TextView.class);
    target.radioButtonAgree = Utils.findRequiredViewAsType(source, R.id.radio_button_agree, "field 'radioButtonAgree'", RadioButton.class);
    target.radioButtonRefuse = Utils.findRequiredViewAsType(source, R.id.radio_button_refuse, "field 'radioButtonRefuse'", RadioButton.class);
    target.rgRefundOrder = Utils.findRequiredViewAsType(source, R.id.rg_refund_order, "field 'rgRefundOrder'", RadioGroup.class);
    target.etRefundReason = Utils.findRequiredViewAsType(source, R.id.et_refund_reason, "field 'etRefundReason'", AppCompatEditText.class);
    target.tvReasonCount = Utils.findRequiredViewAsType(source, R.id.tv_reason_count, "field 'tvReasonCount'", TextView.class);
    target.llRefuseRefundReason = Utils.findRequiredViewAsType(source, R.id.ll_refuse_refund_reason, "field 'llRefuseRefundReason'", LinearLayout.class);
    // The description string is used in that same error message, naming the method the button is
    // meant for.
    view = Utils.findRequiredView(source, R.id.commitBtn, "method 'onViewClicked'");
    view7f0900e0 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, which helps stop a double tap from posting the refund decision twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertHandlerRefundActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field means the activity no longer holds its views after unbinding; any use of
    // them afterwards fails with a NullPointerException.
    target.tvTitle = null;
    target.toolbar = null;
    target.tvApplyRefundTime = null;
    target.tvRefundReason = null;
    target.tvProjectNameHandlerRefund = null;
    target.tvMoneyHandlerRefund = null;
    target.tvTagMoneyHandlerRefund = null;
    target.tvTimeHandlerRefund = null;
    target.ivBuyerHeaderHandlerRefund = null;
    target.tvBuyerNameHandlerRefund = null;
    target.radioButtonAgree = null;
    target.radioButtonRefuse = null;
    target.rgRefundOrder = null;
    target.etRefundReason = null;
    target.tvReasonCount = null;
    target.llRefuseRefundReason = null;

    // Removes the click listener so the button no longer calls back into the activity once
    // unbound.
    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
  }
}
