/*
 * Connects the views of ProjectRefundActivity to its annotated fields and routes the commit button
 * to onViewClicked. The constructor resolves each id under the given root, and unbind reverses it
 * once, clearing the fields and the button listener.
 */
package com.melvelio.monkey.module.projectdetail.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.FlowRadioGroup;
import com.melvelio.monkey.customview.ScrollEditText;

public class ProjectRefundActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ProjectRefundActivity target;

  /**
   * Kept only so unbind can take the listener off the commit button.
   */
  private View view7f0900e0;

  @UiThread
  public ProjectRefundActivity_ViewBinding(ProjectRefundActivity target) {
    // Searches from the decor view, so all ids must be found within the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectRefundActivity_ViewBinding(final ProjectRefundActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field if the id is absent or the view
    // is not of the stated type, including the custom ScrollEditText and FlowRadioGroup.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvProjectNameRefund = Utils.findRequiredViewAsType(source, R.id.tv_project_name_refund, "field 'tvProjectNameRefund'", TextView.class);
    target.tvLabelMoney = Utils.findRequiredViewAsType(source, R.id.tv_label_money, "field 'tvLabelMoney'", TextView.class);
    target.tvMoneyRefund = Utils.findRequiredViewAsType(source, R.id.tv_money_refund, "field 'tvMoneyRefund'", TextView.class);
    target.tvTagMoneyRefund = Utils.findRequiredViewAsType(source, R.id.tv_tag_money_refund, "field 'tvTagMoneyRefund'", TextView.class);
    target.tvLabelTime = Utils.findRequiredViewAsType(source, R.id.tv_label_time, "field 'tvLabelTime'", TextView.class);
    target.tvTimeRefund = Utils.findRequiredViewAsType(source, R.id.tv_time_refund, "field 'tvTimeRefund'", TextView.class);
    target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", RadioButton.class);
    target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", RadioButton.class);
    target.rBtn4 = Utils.findRequiredViewAsType(source, R.id.rBtn4, "field 'rBtn4'", RadioButton.class);
    target.resultEdit = Utils.findRequiredViewAsType(source, R.id.resultEdit, "field 'resultEdit'", ScrollEditText.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.resultLayout, "field 'resultLayout'", RelativeLayout.class);
    target.flowRG = Utils.findRequiredViewAsType(source, R.id.flowRG, "field 'flowRG'", FlowRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.commitBtn, "method 'onViewClicked'");
    view7f0900e0 = view;
    // The debouncing listener drops a repeat click that arrives while the first is still being
    // handled, which helps stop a double tap from sending two refund requests.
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
    ProjectRefundActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references, and touching any of these fields throws a
    // NullPointerException.
    target.tvTitle = null;
    target.toolbar = null;
    target.tvProjectNameRefund = null;
    target.tvLabelMoney = null;
    target.tvMoneyRefund = null;
    target.tvTagMoneyRefund = null;
    target.tvLabelTime = null;
    target.tvTimeRefund = null;
    target.rBtn1 = null;
    target.rBtn2 = null;
    target.rBtn4 = null;
    target.resultEdit = null;
    target.countTv = null;
    target.resultLayout = null;
    target.flowRG = null;

    // Detaches the button so later clicks no longer reach the activity.
    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
  }
}
