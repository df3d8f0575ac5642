/*
 * Connects UpdateOrderInfoActivity's annotated fields to the views in its layout. It also routes
 * clicks on the right-hand title text and the close icon to the activity's handlers. The
 * constructor looks up every view once, and unbind clears those fields and listeners; unbind works
 * only once per instance.
 */
package com.melvelio.monkey.module.service.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.edittext.MoneyInputEditText;

public class UpdateOrderInfoActivity_ViewBinding implements Unbinder {
  private UpdateOrderInfoActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners after the target's fields
   * are nulled.
   */
  private View view2131297700;

  private View view2131297515;

  @UiThread
  public UpdateOrderInfoActivity_ViewBinding(UpdateOrderInfoActivity target) {
    // Searches from the window's decor view, so the layout must already be attached to the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateOrderInfoActivity_ViewBinding(final UpdateOrderInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // If the view is missing or of the wrong type, this throws IllegalStateException with the
    // quoted description in its message.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onRightClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297700 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls onRightClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_close_tips, "field 'tvCloseTips' and method 'onViewClicked'");
    target.tvCloseTips = Utils.castView(view, R.id.tv_close_tips, "field 'tvCloseTips'", ImageView.class);
    view2131297515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlUpdateOrderTip = Utils.findRequiredViewAsType(source, R.id.rl_update_order_tip, "field 'rlUpdateOrderTip'", RelativeLayout.class);
    target.etUpdateOrderMoney = Utils.findRequiredViewAsType(source, R.id.et_update_order_money, "field 'etUpdateOrderMoney'", MoneyInputEditText.class);
    target.etUpdateOrderTime = Utils.findRequiredViewAsType(source, R.id.et_update_order_time, "field 'etUpdateOrderTime'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateOrderInfoActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.toolbar = null;
    target.tvCloseTips = null;
    target.rlUpdateOrderTip = null;
    target.etUpdateOrderMoney = null;
    target.etUpdateOrderTime = null;

    // Detaching listeners drops the anonymous classes that reference the activity.
    view2131297700.setOnClickListener(null);
    view2131297700 = null;
    view2131297515.setOnClickListener(null);
    view2131297515 = null;
  }
}
