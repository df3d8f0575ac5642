/*
 * Connects a PopupMenu to its inflated layout. The constructor looks up nine views into the menu's
 * fields, failing if any is missing or of the wrong type. It gives ten views a debouncing click
 * listener that passes the tapped view to onViewClicked, so the menu can tell entries apart by id.
 * unbind nulls those fields and detaches every listener, and a second call throws
 * IllegalStateException.
 */
package com.melvelio.monkey.module.projectdetail.dialog;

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

public class PopupMenu_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as released.
   */
  private PopupMenu target;

  /**
   * Clicked views are kept only so unbind can remove their listeners.
   */
  private View requireRefundView;
  private View refundDetailView;
  private View appealDetailView;
  private View resultRefundComplainView;
  private View lookContractView;
  private View menuShareView;
  private View closeProjectView;
  private View requireAppealView;
  private View appealRecordView;
  private View checkRecordView;

  @UiThread
  public PopupMenu_ViewBinding(final PopupMenu target, View source) {
    this.target = target;

    // These four rows are bound only as fields and get no click listener. The rl_check_record
    // field is a different view from the tv_check_record entry wired further down.
    target.llShareProject = Utils.findRequiredViewAsType(source, R.id.ll_share_project, "field 'llShareProject'", LinearLayout.class);
    target.llProjectCheckMenu = Utils.findRequiredViewAsType(source, R.id.ll_project_check_menu, "field 'llProjectCheckMenu'", LinearLayout.class);
    target.tvCheckRecord = Utils.findRequiredViewAsType(source, R.id.rl_check_record, "field 'tvCheckRecord'", RelativeLayout.class);
    target.tvRequireAppeal = Utils.findRequiredViewAsType(source, R.id.rl_require_appeal, "field 'tvRequireAppeal'", RelativeLayout.class);
    View view;
    // Five views are both fields and click targets. Each is found once, cast to the field's type,
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_require_refund, "field 'rlRequireRefund' and method 'onViewClicked'");
    target.rlRequireRefund = Utils.castView(view, R.id.rl_require_refund, "field 'rlRequireRefund'", RelativeLayout.class);
    requireRefundView = view;
    // The debouncing listener ignores further clicks until a re-enable callback posted to the main
    // thread has run, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself so onViewClicked can forward its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_refund_detail, "field 'rlRefundDetail' and method 'onViewClicked'");
    target.rlRefundDetail = Utils.castView(view, R.id.rl_refund_detail, "field 'rlRefundDetail'", RelativeLayout.class);
    refundDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_appeal_detail, "field 'rlAppealDetail' and method 'onViewClicked'");
    target.rlAppealDetail = Utils.castView(view, R.id.rl_appeal_detail, "field 'rlAppealDetail'", RelativeLayout.class);
    appealDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_result_refund_complain, "field 'tvResultRefund' and method 'onViewClicked'");
    target.tvResultRefund = Utils.castView(view, R.id.tv_result_refund_complain, "field 'tvResultRefund'", TextView.class);
    resultRefundComplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_contract, "field 'tvLookContract' and method 'onViewClicked'");
    target.tvLookContract = Utils.castView(view, R.id.tv_look_contract, "field 'tvLookContract'", TextView.class);
    lookContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last five views are click targets only; the menu keeps no field for them.
    view = Utils.findRequiredView(source, R.id.tv_menu_share, "method 'onViewClicked'");
    menuShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_project, "method 'onViewClicked'");
    closeProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_require_appeal, "method 'onViewClicked'");
    requireAppealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appeal_record, "method 'onViewClicked'");
    appealRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_record, "method 'onViewClicked'");
    checkRecordView = view;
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
    PopupMenu target = this.target;
    // The target is read and cleared before anything else, so a repeat call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the menu's fields drops its references to the layout's views.
    target.llShareProject = null;
    target.llProjectCheckMenu = null;
    target.tvCheckRecord = null;
    target.tvRequireAppeal = null;
    target.rlRequireRefund = null;
    target.rlRefundDetail = null;
    target.rlAppealDetail = null;
    target.tvResultRefund = null;
    target.tvLookContract = null;

    // Each stored view loses its listener, so a late click can no longer reach the released menu.
    requireRefundView.setOnClickListener(null);
    requireRefundView = null;
    refundDetailView.setOnClickListener(null);
    refundDetailView = null;
    appealDetailView.setOnClickListener(null);
    appealDetailView = null;
    resultRefundComplainView.setOnClickListener(null);
    resultRefundComplainView = null;
    lookContractView.setOnClickListener(null);
    lookContractView = null;
    menuShareView.setOnClickListener(null);
    menuShareView = null;
    closeProjectView.setOnClickListener(null);
    closeProjectView = null;
    requireAppealView.setOnClickListener(null);
    requireAppealView = null;
    appealRecordView.setOnClickListener(null);
    appealRecordView = null;
    checkRecordView.setOnClickListener(null);
    checkRecordView = null;
  }
}
