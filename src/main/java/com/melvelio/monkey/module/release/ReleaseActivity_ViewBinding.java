/*
 * Connects ReleaseActivity's release form to its views. The constructor looks up every view by id
 * and stores it in the activity's fields. The clickable ones get a listener that forwards to the
 * activity's single onViewClicked, which has to switch on the clicked view's id. Views that are
 * only clicked are held in this object alone. unbind() reverses all of it in one pass and may run
 * only once; afterwards the activity's bound fields are null.
 */
package com.melvelio.monkey.module.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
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
import com.melvelio.monkey.customview.RequireLabelTextView;

/**
 * Binds ReleaseActivity's form and routes the clicks on its pickers and buttons to onViewClicked.
 */
public class ReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which sets it to null and uses that to refuse a
   * second call.
   */
  private ReleaseActivity target;

  /**
   * Raw views of every clicked element, held so unbind() can remove their listeners; the last two
   * have no matching field on the activity.
   */
  private View tvJobDescriptionView;
  private View btnReleaseSubmitView;
  private View tvJobChildTypeView;
  private View tvJobSkillView;
  private View tvJobPriceBudgetView;
  private View tvJobCompleterView;
  private View tvJobCycleView;
  private View rlExpirationDateView;
  private View ivBackView;

  /**
   * Binds against the window's decor view, so every id is searched in the whole activity layout;
   * the content must already be set when this runs, or the lookups throw.
   */
  @UiThread
  public ReleaseActivity_ViewBinding(ReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each listener below captures it; source is the root every lookup
   * starts from.
   */
  @UiThread
  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    this.target = target;

    // A scratch slot reused for each clickable element: it first receives the plain view, which is
    // then cast into the field and stored in the matching *View field.
    View view;
    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text only names the field in that error.
    target.rbtnReleaseJobTypeDevelop = Utils.findRequiredViewAsType(source, R.id.rbtn_release_job_type_develop, "field 'rbtnReleaseJobTypeDevelop'", RadioButton.class);
    target.rbtnReleaseJobTypeDesign = Utils.findRequiredViewAsType(source, R.id.rbtn_release_job_type_design, "field 'rbtnReleaseJobTypeDesign'", RadioButton.class);
    target.rbtnReleaseJobTypeMarket = Utils.findRequiredViewAsType(source, R.id.rbtn_release_job_type_market, "field 'rbtnReleaseJobTypeMarket'", RadioButton.class);
    target.rbtnReleaseJobTypeProduct = Utils.findRequiredViewAsType(source, R.id.rbtn_release_job_type_product, "field 'rbtnReleaseJobTypeProduct'", RadioButton.class);
    target.toolbar2 = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar2'", Toolbar.class);
    target.groupReleaseJobType = Utils.findRequiredViewAsType(source, R.id.group_release_job_type, "field 'groupReleaseJobType'", RadioGroup.class);
    target.etJobName = Utils.findRequiredViewAsType(source, R.id.et_job_name, "field 'etJobName'", AppCompatEditText.class);
    // Clickable elements are found as plain views first, because the listener and unbind need the
    // View itself even when the field has a narrower type.
    view = Utils.findRequiredView(source, R.id.tv_job_description, "field 'tvJobDescription' and method 'onViewClicked'");
    target.tvJobDescription = Utils.castView(view, R.id.tv_job_description, "field 'tvJobDescription'", TextView.class);
    tvJobDescriptionView = view;
    // After one click, the debouncing listener drops further clicks on this or any other debounced
    // view until a reset posted to the main thread has run, so a double tap does not run
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All nine listeners pass the clicked view rather than an id; the activity tells the
        // pickers, submit button, expiration row and back arrow apart by its id.
        target.onViewClicked(clicked);
      }
    });
    target.etJobCompanyName = Utils.findRequiredViewAsType(source, R.id.et_job_company_name, "field 'etJobCompanyName'", AppCompatEditText.class);
    // The submit button shares the pickers' handler, so a change to onViewClicked's switch affects
    // submitting too.
    view = Utils.findRequiredView(source, R.id.btn_release_submit, "field 'btnReleaseSubmit' and method 'onViewClicked'");
    target.btnReleaseSubmit = Utils.castView(view, R.id.btn_release_submit, "field 'btnReleaseSubmit'", AppCompatButton.class);
    btnReleaseSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Labels are bound as RequireLabelTextView or plain TextView per field; the class given must
    // be the layout element's class or a superclass of it, or the cast throws.
    target.tvReleaseJobDoneLabel = Utils.findRequiredViewAsType(source, R.id.tv_release_job_done_label, "field 'tvReleaseJobDoneLabel'", RequireLabelTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_job_child_type, "field 'tvJobChildType' and method 'onViewClicked'");
    target.tvJobChildType = Utils.castView(view, R.id.tv_job_child_type, "field 'tvJobChildType'", TextView.class);
    tvJobChildTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvReleaseJobNameLabel = Utils.findRequiredViewAsType(source, R.id.tv_release_job_name_label, "field 'tvReleaseJobNameLabel'", RequireLabelTextView.class);
    target.tvReleaseJobDescriptionLabel = Utils.findRequiredViewAsType(source, R.id.tv_release_job_description_label, "field 'tvReleaseJobDescriptionLabel'", RequireLabelTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_job_skill, "field 'tvJobSkill' and method 'onViewClicked'");
    target.tvJobSkill = Utils.castView(view, R.id.tv_job_skill, "field 'tvJobSkill'", TextView.class);
    tvJobSkillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvReleaseJobCompanyNameLabel = Utils.findRequiredViewAsType(source, R.id.tv_release_job_company_name_label, "field 'tvReleaseJobCompanyNameLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_job_price_budget, "field 'tvJobPriceBudget' and method 'onViewClicked'");
    target.tvJobPriceBudget = Utils.castView(view, R.id.tv_job_price_budget, "field 'tvJobPriceBudget'", TextView.class);
    tvJobPriceBudgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvReleaseJobChildType = Utils.findRequiredViewAsType(source, R.id.tv_release_job_child_type, "field 'tvReleaseJobChildType'", RequireLabelTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_job_completer, "field 'tvJobCompleter' and method 'onViewClicked'");
    target.tvJobCompleter = Utils.castView(view, R.id.tv_job_completer, "field 'tvJobCompleter'", TextView.class);
    tvJobCompleterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvReleaseJobCycleLabel = Utils.findRequiredViewAsType(source, R.id.tv_release_job_cycle_label, "field 'tvReleaseJobCycleLabel'", RequireLabelTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_job_cycle, "field 'tvJobCycle' and method 'onViewClicked'");
    target.tvJobCycle = Utils.castView(view, R.id.tv_job_cycle, "field 'tvJobCycle'", TextView.class);
    tvJobCycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llReleaseContent = Utils.findRequiredViewAsType(source, R.id.ll_release_content, "field 'llReleaseContent'", LinearLayout.class);
    target.tvExpirationDate = Utils.findRequiredViewAsType(source, R.id.tv_expiration_date, "field 'tvExpirationDate'", TextView.class);
    target.tvReleaseJobSkillLabel = Utils.findRequiredViewAsType(source, R.id.tv_release_job_skill_label, "field 'tvReleaseJobSkillLabel'", TextView.class);
    target.tvReleaseJobBudgetLabel = Utils.findRequiredViewAsType(source, R.id.tv_release_job_budget_label, "field 'tvReleaseJobBudgetLabel'", RequireLabelTextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // The expiration row and back arrow get only a listener and no field, so the activity reaches
    // them only through the clicked view.
    view = Utils.findRequiredView(source, R.id.rl_expiration_date, "method 'onViewClicked'");
    rlExpirationDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseActivity target = this.target;
    // A second call throws instead of passing silently, which exposes a double unbind early.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even a call that throws partway cannot be repeated.
    this.target = null;

    // Clearing the fields lets the views be released while the activity lives on; code that reads
    // them after unbind gets null.
    target.rbtnReleaseJobTypeDevelop = null;
    target.rbtnReleaseJobTypeDesign = null;
    target.rbtnReleaseJobTypeMarket = null;
    target.rbtnReleaseJobTypeProduct = null;
    target.toolbar2 = null;
    target.groupReleaseJobType = null;
    target.etJobName = null;
    target.tvJobDescription = null;
    target.etJobCompanyName = null;
    target.btnReleaseSubmit = null;
    target.tvReleaseJobDoneLabel = null;
    target.tvJobChildType = null;
    target.tvReleaseJobNameLabel = null;
    target.tvReleaseJobDescriptionLabel = null;
    target.tvJobSkill = null;
    target.tvReleaseJobCompanyNameLabel = null;
    target.tvJobPriceBudget = null;
    target.tvReleaseJobChildType = null;
    target.tvJobCompleter = null;
    target.tvReleaseJobCycleLabel = null;
    target.tvJobCycle = null;
    target.llReleaseContent = null;
    target.tvExpirationDate = null;
    target.tvReleaseJobSkillLabel = null;
    target.tvReleaseJobBudgetLabel = null;
    target.scrollView = null;
    target.collapsingToolbarLayout = null;
    target.coordinatorLayout = null;
    target.appBarLayout = null;

    // Each listener holds the activity through its captured target, so the listeners are removed
    // before the view references are dropped; without this the views would keep the activity
    // reachable.
    tvJobDescriptionView.setOnClickListener(null);
    tvJobDescriptionView = null;
    btnReleaseSubmitView.setOnClickListener(null);
    btnReleaseSubmitView = null;
    tvJobChildTypeView.setOnClickListener(null);
    tvJobChildTypeView = null;
    tvJobSkillView.setOnClickListener(null);
    tvJobSkillView = null;
    tvJobPriceBudgetView.setOnClickListener(null);
    tvJobPriceBudgetView = null;
    tvJobCompleterView.setOnClickListener(null);
    tvJobCompleterView = null;
    tvJobCycleView.setOnClickListener(null);
    tvJobCycleView = null;
    rlExpirationDateView.setOnClickListener(null);
    rlExpirationDateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
