/*
 * Binds OrderRefundActivity's view fields and click handler to views under a layout root, and
 * reverses that in unbind. The constructor fills eleven view fields by id and attaches debounced
 * listeners to the detail row and the commit button, both of which call onViewClicked. unbind
 * clears those fields, detaches both listeners, and may run only once.
 */
package com.melvelio.monkey.module.service.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.FlowRadioGroup;
import com.melvelio.monkey.customview.ServiceImageView;

public class OrderRefundActivity_ViewBinding implements Unbinder {
  private OrderRefundActivity target;

  /**
   * Kept so unbind can remove the detail row's listener; the next field does the same for the
   * commit button.
   */
  private View view2131296540;

  private View view2131296480;

  @UiThread
  public OrderRefundActivity_ViewBinding(OrderRefundActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRefundActivity_ViewBinding(final OrderRefundActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field's name in its message if the id is missing or the view is
    // not of the expected class, so the layout and the field types must match.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shopNameTv, "field 'shopNameTv'", TextView.class);
    target.picIv = Utils.findRequiredViewAsType(source, R.id.picIv, "field 'picIv'", ServiceImageView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
    target.flowRG = Utils.findRequiredViewAsType(source, R.id.flowRG, "field 'flowRG'", FlowRadioGroup.class);
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.resultLayout, "field 'resultLayout'", RelativeLayout.class);
    target.resultEdit = Utils.findRequiredViewAsType(source, R.id.resultEdit, "field 'resultEdit'", EditText.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detailLayout, "method 'onViewClicked'");
    view2131296540 = view;
    // Debouncing drops rapid repeat taps, which keeps a single tap from acting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commitBtn, "method 'onViewClicked'");
    view2131296480 = view;
    // Through onViewClicked, this listener leads to the refund submission.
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
    OrderRefundActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.shopNameTv = null;
    target.picIv = null;
    target.descTv = null;
    target.typeTv = null;
    target.flowRG = null;
    target.resultLayout = null;
    target.resultEdit = null;
    target.countTv = null;

    // The listeners are removed so the retained views no longer call back into the released
    // activity.
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
  }
}
