/*
 * Connects the question-list activity's layout to its fields and click handling through Butter
 * Knife's Utils. The constructor looks up each required view in the source hierarchy, assigns the
 * ones the activity keeps as fields, and attaches a debouncing click listener to seven views that
 * all forward to the activity's single onViewClicked method. unbind reverses this by nulling the
 * activity's fields and detaching every listener. Each binding instance is meant to be unbound
 * exactly once; a second call throws.
 */
package com.melvelio.monkey.module.question.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CustomRecyclerView;

public class QuestionListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared,
   * which is how unbind detects a repeated call.
   */
  private QuestionListActivity target;

  /**
   * References to every clickable view, kept only so unbind can remove their listeners;
   * sortLayout, typeLayout, priceLayout, statusLayout and closeIv exist only here and have no
   * field on the activity.
   */
  private View ivRightClick;
  private View picLayoutClick;
  private View sortLayoutClick;
  private View typeLayoutClick;
  private View priceLayoutClick;
  private View statusLayoutClick;
  private View closeIvClick;

  @UiThread
  public QuestionListActivity_ViewBinding(QuestionListActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole content the
    // activity has already set; a required id that is absent makes the lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionListActivity_ViewBinding(final QuestionListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // ivRight is both a field and a click target, so it is found once as a plain View and then
    // cast, ensuring the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightClick = view;
    // Butter Knife's debouncing listener drops further clicks that arrive while one is still being
    // dispatched, so rapid taps reach onViewClicked once; the handler must branch on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.picLayout, "field 'picLayout' and method 'onViewClicked'");
    target.picLayout = Utils.castView(view, R.id.picLayout, "field 'picLayout'", RelativeLayout.class);
    picLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionRView = Utils.findRequiredViewAsType(source, R.id.questionRView, "field 'questionRView'", CustomRecyclerView.class);
    target.sortTv = Utils.findRequiredViewAsType(source, R.id.sortTv, "field 'sortTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    // These layouts carry only a click handler, so the lookup message names the method alone and
    // nothing is written back to the activity.
    view = Utils.findRequiredView(source, R.id.sortLayout, "method 'onViewClicked'");
    sortLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeLayout, "method 'onViewClicked'");
    typeLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.priceLayout, "method 'onViewClicked'");
    priceLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statusLayout, "method 'onViewClicked'");
    statusLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeIv, "method 'onViewClicked'");
    closeIvClick = view;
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
    // The target is copied and the field nulled before any cleanup, so a second unbind hits the
    // null check and throws instead of clearing twice.
    QuestionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.ivRight = null;
    target.refreshLayout = null;
    target.picLayout = null;
    target.questionRView = null;
    target.sortTv = null;
    target.typeTv = null;
    target.priceTv = null;
    target.statusTv = null;
    target.topView = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners capture the activity and would otherwise keep it reachable through the views.
    ivRightClick.setOnClickListener(null);
    ivRightClick = null;
    picLayoutClick.setOnClickListener(null);
    picLayoutClick = null;
    sortLayoutClick.setOnClickListener(null);
    sortLayoutClick = null;
    typeLayoutClick.setOnClickListener(null);
    typeLayoutClick = null;
    priceLayoutClick.setOnClickListener(null);
    priceLayoutClick = null;
    statusLayoutClick.setOnClickListener(null);
    statusLayoutClick = null;
    closeIvClick.setOnClickListener(null);
    closeIvClick = null;
  }
}
