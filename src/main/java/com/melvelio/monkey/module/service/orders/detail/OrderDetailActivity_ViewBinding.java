/*
 * Connects OrderDetailActivity's fields to the views of its layout. These cover order number and
 * times, product image, name and price, user and contact views, service requirements, the payment,
 * check, close and complaint-result sections, and the loading and empty-state views. The
 * constructor resolves each view once from a single root and attaches debounced click listeners to
 * the order-info row and the contract action text. unbind reverses this by nulling every field and
 * detaching both listeners. The activity's view fields are non-null only between the constructor's
 * return and unbind.
 */
package com.melvelio.monkey.module.service.orders.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.MoneyView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can detach the listener; the same View is also stored in the activity's
   * rlOrderInfo field.
   */
  private View view2131297237;

  /**
   * Same role for the contract action text, which is also held as tvContractActionOrderDetail.
   */
  private View view2131297528;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches from the decor view, so the layout must already be attached to the window when this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // the layout or the view is not of the given class. A layout change that drops one of these
    // ids therefore fails at bind time rather than later as a null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvNumberOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_number_order_detail, "field 'tvNumberOrderDetail'", TextView.class);
    target.tvCreateOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_create_order_detail, "field 'tvCreateOrderDetail'", TextView.class);
    target.tvDeliveryOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_delivery_order_detail, "field 'tvDeliveryOrderDetail'", TextView.class);
    target.ivImageOrderDetail = Utils.findRequiredViewAsType(source, R.id.iv_image_order_detail, "field 'ivImageOrderDetail'", ImageView.class);
    target.tvNameOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_name_order_detail, "field 'tvNameOrderDetail'", TextView.class);
    target.moneyViewOrderDetail = Utils.findRequiredViewAsType(source, R.id.money_view_order_detail, "field 'moneyViewOrderDetail'", MoneyView.class);
    target.tvUserTypeOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_user_type_order_detail, "field 'tvUserTypeOrderDetail'", TextView.class);
    target.tvNicknameOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_nickname_order_detail, "field 'tvNicknameOrderDetail'", TextView.class);
    target.tvLabelTelephone = Utils.findRequiredViewAsType(source, R.id.tv_label_telephone_order_detail, "field 'tvLabelTelephone'", TextView.class);
    target.tvTelephoneOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_telephone_order_detail, "field 'tvTelephoneOrderDetail'", TextView.class);
    target.tvLabelWechat = Utils.findRequiredViewAsType(source, R.id.tv_label_wechat_order_detail, "field 'tvLabelWechat'", TextView.class);
    target.tvWechatOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_wechat_order_detail, "field 'tvWechatOrderDetail'", TextView.class);
    target.tvLabelContractOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_label_contract_order_detail, "field 'tvLabelContractOrderDetail'", TextView.class);
    target.tvServiceRequireOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_service_require_order_detail, "field 'tvServiceRequireOrderDetail'", TextView.class);
    // Bound as a LinearLayout. Changing the layout element's type means changing this class and
    // the field's declared type together, or binding throws.
    target.rlOrderDetailInfo = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_info, "field 'rlOrderDetailInfo'", LinearLayout.class);
    target.llServiceRequire = Utils.findRequiredViewAsType(source, R.id.ll_service_require, "field 'llServiceRequire'", LinearLayout.class);
    target.flOrderStateView = Utils.findRequiredViewAsType(source, R.id.fl_order_state_view, "field 'flOrderStateView'", FrameLayout.class);
    // loadAgainBtn, bound a few lines below with the empty-state views, gets no click listener
    // here.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LinearLayout.class);
    target.tvPayOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_num, "field 'tvPayOrderNum'", TextView.class);
    target.tvPayOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_time, "field 'tvPayOrderTime'", TextView.class);
    target.rlPayOrderInfo = Utils.findRequiredViewAsType(source, R.id.rl_pay_order_info, "field 'rlPayOrderInfo'", RelativeLayout.class);
    target.tvCheckOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_check_order_time, "field 'tvCheckOrderTime'", TextView.class);
    target.rlCheckInfoTime = Utils.findRequiredViewAsType(source, R.id.rl_check_info_time, "field 'rlCheckInfoTime'", RelativeLayout.class);
    target.tvConfirmCheckOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_confirm_check_order_time, "field 'tvConfirmCheckOrderTime'", TextView.class);
    target.tvPayMoneyTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_time, "field 'tvPayMoneyTime'", TextView.class);
    target.rlConfirmCheckInfoTime = Utils.findRequiredViewAsType(source, R.id.rl_confirm_check_info_time, "field 'rlConfirmCheckInfoTime'", RelativeLayout.class);
    target.rlCloseTime = Utils.findRequiredViewAsType(source, R.id.rl_close_time, "field 'rlCloseTime'", RelativeLayout.class);
    target.tvCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_close_time, "field 'tvCloseTime'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.loadAgainBtn = Utils.findRequiredViewAsType(source, R.id.btn_load_again, "field 'loadAgainBtn'", AppCompatButton.class);
    target.tvTimeResultComplain = Utils.findRequiredViewAsType(source, R.id.tv_time_result_complain, "field 'tvTimeResultComplain'", TextView.class);
    target.tvRefundTimeResultComplain = Utils.findRequiredViewAsType(source, R.id.tv_refund_time_result_complain, "field 'tvRefundTimeResultComplain'", TextView.class);
    target.tvContentResultComplain = Utils.findRequiredViewAsType(source, R.id.tv_content_result_complain, "field 'tvContentResultComplain'", TextView.class);
    // Bound as a RelativeLayout, so the same type rule applies.
    target.llResultByComplain = Utils.findRequiredViewAsType(source, R.id.ll_result_by_complain, "field 'llResultByComplain'", RelativeLayout.class);
    // Clickable views use findRequiredView and then castView, because the raw View is needed both
    // for the listener and for the field kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_order_info, "field 'rlOrderInfo' and method 'onClickView'");
    target.rlOrderInfo = Utils.castView(view, R.id.rl_order_info, "field 'rlOrderInfo'", RelativeLayout.class);
    view2131297237 = view;
    // After one click is handled, further clicks are ignored until the main thread re-enables the
    // listener, so a double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract_action_order_detail, "field 'tvContractActionOrderDetail' and method 'onViewClicked'");
    target.tvContractActionOrderDetail = Utils.castView(view, R.id.tv_contract_action_order_detail, "field 'tvContractActionOrderDetail'", TextView.class);
    view2131297528 = view;
    // Routes to onViewClicked with the same debouncing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Bound after the click handlers; the order does not matter, since every lookup reads the same
    // source tree and none depends on another.
    target.tvLabelRefundCompalin = Utils.findRequiredViewAsType(source, R.id.tv_label_refund_complain, "field 'tvLabelRefundCompalin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // unbind works once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here in the same order, so the activity holds
    // no views after unbind. Any field added to the constructor needs a matching line here.
    target.tvTitle = null;
    target.toolbar = null;
    target.tvNumberOrderDetail = null;
    target.tvCreateOrderDetail = null;
    target.tvDeliveryOrderDetail = null;
    target.ivImageOrderDetail = null;
    target.tvNameOrderDetail = null;
    target.moneyViewOrderDetail = null;
    target.tvUserTypeOrderDetail = null;
    target.tvNicknameOrderDetail = null;
    target.tvLabelTelephone = null;
    target.tvTelephoneOrderDetail = null;
    target.tvLabelWechat = null;
    target.tvWechatOrderDetail = null;
    target.tvLabelContractOrderDetail = null;
    target.tvServiceRequireOrderDetail = null;
    target.rlOrderDetailInfo = null;
    target.llServiceRequire = null;
    target.flOrderStateView = null;
    target.loadingLayout = null;
    target.tvPayOrderNum = null;
    target.tvPayOrderTime = null;
    target.rlPayOrderInfo = null;
    target.tvCheckOrderTime = null;
    target.rlCheckInfoTime = null;
    target.tvConfirmCheckOrderTime = null;
    target.tvPayMoneyTime = null;
    target.rlConfirmCheckInfoTime = null;
    target.rlCloseTime = null;
    target.tvCloseTime = null;
    target.llEmpty = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.loadAgainBtn = null;
    target.tvTimeResultComplain = null;
    target.tvRefundTimeResultComplain = null;
    target.tvContentResultComplain = null;
    target.llResultByComplain = null;
    target.rlOrderInfo = null;
    target.tvContractActionOrderDetail = null;
    target.tvLabelRefundCompalin = null;

    // The listeners are detached first, then the saved views are released.
    view2131297237.setOnClickListener(null);
    view2131297237 = null;
    view2131297528.setOnClickListener(null);
    view2131297528 = null;
  }
}
