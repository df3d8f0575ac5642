/*
 * Connects ProjectContractActivity's @BindView fields to their views and its @OnClick handler to
 * three clickable views, then undoes all of it on unbind. The one-argument constructor searches
 * the window's decor view, while the two-argument one searches any root it is given. Binding fails
 * if a required id is missing or has the wrong type. The three clickable views are also kept in
 * fields, because unbind needs them to remove their listeners after the activity's fields have
 * been cleared.
 */
package com.melvelio.monkey.module.projectcontract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class ProjectContractActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ProjectContractActivity target;

  private View tvEmployContractView;
  private View rejectBtnView;
  private View agreeBtnView;

  @UiThread
  public ProjectContractActivity_ViewBinding(ProjectContractActivity target) {
    // Binding from the decor view requires the activity's content view to be set already, so the
    // required ids can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectContractActivity_ViewBinding(final ProjectContractActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvExpertNameEmployContract = Utils.findRequiredViewAsType(source, R.id.tv_expert_name_employ_contract, "field 'tvExpertNameEmployContract'", TextView.class);
    target.tvProjectPriceEmployContract = Utils.findRequiredViewAsType(source, R.id.tv_project_price_employ_contract, "field 'tvProjectPriceEmployContract'", TextView.class);
    target.tvDeliveryDateEmployContract = Utils.findRequiredViewAsType(source, R.id.tv_delivery_date_employ_contract, "field 'tvDeliveryDateEmployContract'", TextView.class);
    // The view is looked up once and used for both the field and the listener, so an error message
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_employ_contract, "field 'tvEmployContract' and method 'onViewClicked'");
    target.tvEmployContract = Utils.castView(view, R.id.tv_employ_contract, "field 'tvEmployContract'", TextView.class);
    tvEmployContractView = view;
    // A debouncing listener ignores a click that follows another too closely, so a quick double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.suppleContractRecyclerView = Utils.findRequiredViewAsType(source, R.id.supple_contract_recycler_view, "field 'suppleContractRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rejectBtn, "field 'rejectBtn' and method 'onViewClicked'");
    target.rejectBtn = Utils.castView(view, R.id.rejectBtn, "field 'rejectBtn'", AppCompatButton.class);
    rejectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreeBtn, "field 'agreeBtn' and method 'onViewClicked'");
    target.agreeBtn = Utils.castView(view, R.id.agreeBtn, "field 'agreeBtn'", AppCompatButton.class);
    agreeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llContractFooter = Utils.findRequiredViewAsType(source, R.id.ll_contract_footer, "field 'llContractFooter'", LinearLayout.class);
    target.tvLabelNameContract = Utils.findRequiredViewAsType(source, R.id.tv_label_name_contract, "field 'tvLabelNameContract'", TextView.class);
    target.tvLabelProjectContract = Utils.findRequiredViewAsType(source, R.id.tv_label_project_contract, "field 'tvLabelProjectContract'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectContractActivity target = this.target;
    // Unbinding twice throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.tvExpertNameEmployContract = null;
    target.tvProjectPriceEmployContract = null;
    target.tvDeliveryDateEmployContract = null;
    target.tvEmployContract = null;
    target.suppleContractRecyclerView = null;
    target.rejectBtn = null;
    target.agreeBtn = null;
    target.llContractFooter = null;
    target.tvLabelNameContract = null;
    target.tvLabelProjectContract = null;

    // Listeners are removed through the stored views, not the activity fields, which are already
    // null at this point.
    tvEmployContractView.setOnClickListener(null);
    tvEmployContractView = null;
    rejectBtnView.setOnClickListener(null);
    rejectBtnView = null;
    agreeBtnView.setOnClickListener(null);
    agreeBtnView = null;
  }
}
