/*
 * Binds ProjectDetailActivity's views for ButterKnife. The constructor looks up each required view
 * in the source view, casts it into the activity's field, and gives the clickable ones a
 * DebouncingOnClickListener that calls onViewClicked. The clickable views are also kept in fields
 * of this binding, so unbind can drop their listeners after clearing the activity's fields. The
 * constructor must run once the layout is set, and unbind may be called only once.
 */
package com.melvelio.monkey.module.projectdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.commonlibrary.jsbridge.BridgeWebView;
import com.melvelio.monkey.R;

/**
 * Binds ProjectDetailActivity's views and routes the title bar and footer clicks to onViewClicked.
 */
public class ProjectDetailActivity_ViewBinding implements Unbinder {
  /**
   * target is the bound activity; it is null after unbind, which is how a second unbind is
   * detected.
   */
  private ProjectDetailActivity target;

  /**
   * These fields hold the clicked views themselves, apart from the activity's fields, so unbind
   * can still reach them to remove listeners after nulling the activity's references.
   */
  private View btnApplyView;
  private View ivRightView;
  private View tvRightView;
  private View btnChatProjectDetailView;
  private View btnUpdateProjectView;
  private View btnDealWithEmployView;
  private View btnCancelEmployView;
  private View tvActionChatViewView;
  private View tvPayProjectDetailView;
  private View btnSubmitCheckProjectView;
  private View btnDealWithCheckProjectView;
  private View tvCancelEmployProjectDetailView;

  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    // Without a given source, the whole window's decor view is searched, so the activity's content
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailActivity_ViewBinding(final ProjectDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type, so a layout change surfaces here at once.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
    // The apply button alone calls the no-argument onViewClicked, so the activity cannot tell its
    // clicks apart by view.
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onViewClicked'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", AppCompatButton.class);
    btnApplyView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has run the reset it posts after a click, so a quick double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // Views with no click handler are only looked up and cast.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BridgeWebView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // This and the ten other routed views pass the clicked view, which the activity can use to
        // tell these eleven views apart.
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat_project_detail, "field 'btnChatProjectDetail' and method 'onViewClicked'");
    target.btnChatProjectDetail = Utils.castView(view, R.id.btn_chat_project_detail, "field 'btnChatProjectDetail'", AppCompatButton.class);
    btnChatProjectDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_project, "field 'btnUpdateProject' and method 'onViewClicked'");
    target.btnUpdateProject = Utils.castView(view, R.id.btn_update_project, "field 'btnUpdateProject'", AppCompatButton.class);
    btnUpdateProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deal_with_employ, "field 'btnDealWithEmploy' and method 'onViewClicked'");
    target.btnDealWithEmploy = Utils.castView(view, R.id.btn_deal_with_employ, "field 'btnDealWithEmploy'", AppCompatButton.class);
    btnDealWithEmployView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_employ, "field 'btnCancelEmploy' and method 'onViewClicked'");
    target.btnCancelEmploy = Utils.castView(view, R.id.btn_cancel_employ, "field 'btnCancelEmploy'", AppCompatButton.class);
    btnCancelEmployView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // llError is bound to the ll_empty view, so the field name and the layout id differ.
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llError'", LinearLayout.class);
    target.llPayProjectDetail = Utils.findRequiredViewAsType(source, R.id.ll_pay_project_detail, "field 'llPayProjectDetail'", LinearLayout.class);
    // btnLoadAgagin is bound without a listener; its clicks are not routed from here.
    target.btnLoadAgagin = Utils.findRequiredViewAsType(source, R.id.btn_load_again, "field 'btnLoadAgagin'", AppCompatButton.class);
    view = Utils.findRequiredView(source, R.id.tv_action_chat_project_detail, "field 'tvActionChatView' and method 'onViewClicked'");
    target.tvActionChatView = Utils.castView(view, R.id.tv_action_chat_project_detail, "field 'tvActionChatView'", AppCompatTextView.class);
    tvActionChatViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_project_detail, "field 'tvPayProjectDetail' and method 'onViewClicked'");
    target.tvPayProjectDetail = Utils.castView(view, R.id.tv_pay_project_detail, "field 'tvPayProjectDetail'", TextView.class);
    tvPayProjectDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_check_project, "field 'btnSubmitCheckProject' and method 'onViewClicked'");
    target.btnSubmitCheckProject = Utils.castView(view, R.id.btn_submit_check_project, "field 'btnSubmitCheckProject'", AppCompatButton.class);
    btnSubmitCheckProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deal_with_check_project, "field 'btnDealWithCheckProject' and method 'onViewClicked'");
    target.btnDealWithCheckProject = Utils.castView(view, R.id.btn_deal_with_check_project, "field 'btnDealWithCheckProject'", AppCompatButton.class);
    btnDealWithCheckProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loadingIV = Utils.findRequiredViewAsType(source, R.id.loadingIV, "field 'loadingIV'", ImageView.class);
    // This view has no field in the activity, only a click route, so unbind detaches it through
    // tvCancelEmployProjectDetailView alone.
    view = Utils.findRequiredView(source, R.id.tv_cancel_employ_project_detail, "method 'onViewClicked'");
    tvCancelEmployProjectDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears every binding the constructor made, first the activity's fields and then the listeners,
   * so the binding no longer points at the activity or its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, through a local copy, so the rest of the method can still write to
    // the activity while the binding itself no longer holds it.
    this.target = null;

    // Nulling the activity's 22 view fields lets the views be released with the activity; each one
    // must match a field set in the constructor.
    target.toolbar = null;
    target.llFooter = null;
    target.btnApply = null;
    target.tvEmpty = null;
    target.ivEmpty = null;
    target.progressBar = null;
    target.webView = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.btnChatProjectDetail = null;
    target.btnUpdateProject = null;
    target.btnDealWithEmploy = null;
    target.btnCancelEmploy = null;
    target.llError = null;
    target.llPayProjectDetail = null;
    target.btnLoadAgagin = null;
    target.tvActionChatView = null;
    target.tvPayProjectDetail = null;
    target.btnSubmitCheckProject = null;
    target.btnDealWithCheckProject = null;
    target.loadingIV = null;

    // Each of the 12 clickable views has its listener removed, which also drops the listener's
    // captured reference to the activity, and is then released.
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    btnChatProjectDetailView.setOnClickListener(null);
    btnChatProjectDetailView = null;
    btnUpdateProjectView.setOnClickListener(null);
    btnUpdateProjectView = null;
    btnDealWithEmployView.setOnClickListener(null);
    btnDealWithEmployView = null;
    btnCancelEmployView.setOnClickListener(null);
    btnCancelEmployView = null;
    tvActionChatViewView.setOnClickListener(null);
    tvActionChatViewView = null;
    tvPayProjectDetailView.setOnClickListener(null);
    tvPayProjectDetailView = null;
    btnSubmitCheckProjectView.setOnClickListener(null);
    btnSubmitCheckProjectView = null;
    btnDealWithCheckProjectView.setOnClickListener(null);
    btnDealWithCheckProjectView = null;
    tvCancelEmployProjectDetailView.setOnClickListener(null);
    tvCancelEmployProjectDetailView = null;
  }
}
