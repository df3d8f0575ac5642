/*
 * Binds ProjectListActivity's views: each required view is looked up by id in source, cast to the
 * field's type and stored in the activity's package-private field, and five clickable views are
 * wired to onViewClicked. The click views are kept in fields so unbind can detach their listeners.
 * unbind clears everything and may run only once.
 */
package com.melvelio.monkey.module.tabproject.projectlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CustomRecyclerView;

public class ProjectListActivity_ViewBinding implements Unbinder {
  private ProjectListActivity target;

  private View ivRightView;
  private View typeLayoutView;
  private View budgetLayoutView;
  private View periodLayoutView;
  private View timeLayoutView;

  @UiThread
  public ProjectListActivity_ViewBinding(ProjectListActivity target) {
    // The window decor view is the source, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectListActivity_ViewBinding(final ProjectListActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is of another type; the quoted text names the field
    // in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // iv_right is both a field and a click target, so it is found once, cast for the field and
    // kept in ivRightView for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", CustomRecyclerView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
    target.budgetTv = Utils.findRequiredViewAsType(source, R.id.budgetTv, "field 'budgetTv'", TextView.class);
    target.periodTv = Utils.findRequiredViewAsType(source, R.id.periodTv, "field 'periodTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    // The layouts have no field in the activity; each view is kept only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.typeLayout, "method 'onViewClicked'");
    typeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.budgetLayout, "method 'onViewClicked'");
    budgetLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.periodLayout, "method 'onViewClicked'");
    periodLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeLayout, "method 'onViewClicked'");
    timeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is nulled first, so a second call throws IllegalStateException. Fields not bound here,
   * such as adapter and presenter, are left untouched.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProjectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.ivRight = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.typeTv = null;
    target.budgetTv = null;
    target.periodTv = null;
    target.timeTv = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;
    typeLayoutView.setOnClickListener(null);
    typeLayoutView = null;
    budgetLayoutView.setOnClickListener(null);
    budgetLayoutView = null;
    periodLayoutView.setOnClickListener(null);
    periodLayoutView = null;
    timeLayoutView.setOnClickListener(null);
    timeLayoutView = null;
  }
}
