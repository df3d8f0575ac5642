/*
 * Looks up TalentListActivity's views in the given root, stores them in the activity's fields, and
 * wires seven views to the activity's onViewClicked handler through debouncing listeners. Build it
 * on the UI thread after the layout is set, because every lookup is required and fails when its id
 * is absent. unbind reverses the work once: it clears the activity's fields, detaches each
 * listener and drops this binder's own references. A second call then throws.
 */
package com.melvelio.monkey.module.tabfind.talentlist;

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

/**
 * Binds TalentListActivity's title bar, filter bar and list and routes their clicks to onViewClicked.
 */
public class TalentListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so it also serves as the flag that tells a
   * repeat unbind the bindings are gone.
   */
  private TalentListActivity target;

  /**
   * Each of these holds a click target only so unbind can remove its listener; five of them (sort,
   * job, experience, city, close) have no field on the activity at all.
   */
  private View ivRightView;
  private View picLayoutView;
  private View sortLayoutView;
  private View jobLayoutView;
  private View expLayoutView;
  private View cityLayoutView;
  private View closeIvView;

  @UiThread
  public TalentListActivity_ViewBinding(TalentListActivity target) {
    // Searches the whole window's decor view, so it must run only after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TalentListActivity_ViewBinding(final TalentListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException naming the field when the id is missing or the
    // view has another type, so a layout change fails here instead of later as a null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, and the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // After one click the debouncing listener drops further clicks until the main thread runs the
    // posted re-enable, so a fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All seven listeners call the same handler with the tapped view, so the activity tells
        // them apart by the view's id.
        target.onViewClicked(clicked);
      }
    });
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.cityTv, "field 'cityTv'", TextView.class);
    target.expTv = Utils.findRequiredViewAsType(source, R.id.expTv, "field 'expTv'", TextView.class);
    target.jobTv = Utils.findRequiredViewAsType(source, R.id.jobTv, "field 'jobTv'", TextView.class);
    target.sortTv = Utils.findRequiredViewAsType(source, R.id.sortTv, "field 'sortTv'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", View.class);
    target.talentRView = Utils.findRequiredViewAsType(source, R.id.talentRView, "field 'talentRView'", CustomRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.picLayout, "field 'picLayout' and method 'onViewClicked'");
    target.picLayout = Utils.castView(view, R.id.picLayout, "field 'picLayout'", RelativeLayout.class);
    picLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sortLayout, "method 'onViewClicked'");
    sortLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.jobLayout, "method 'onViewClicked'");
    jobLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.expLayout, "method 'onViewClicked'");
    expLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cityLayout, "method 'onViewClicked'");
    cityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeIv, "method 'onViewClicked'");
    closeIvView = view;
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
    TalentListActivity target = this.target;
    // A repeat unbind finds target already null and throws before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.cityTv = null;
    target.expTv = null;
    target.jobTv = null;
    target.sortTv = null;
    target.topView = null;
    target.talentRView = null;
    target.refreshLayout = null;
    target.picLayout = null;

    // Each anonymous listener holds the activity through the captured target, so removing it stops
    // the view from keeping the activity reachable.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    picLayoutView.setOnClickListener(null);
    picLayoutView = null;
    sortLayoutView.setOnClickListener(null);
    sortLayoutView = null;
    jobLayoutView.setOnClickListener(null);
    jobLayoutView = null;
    expLayoutView.setOnClickListener(null);
    expLayoutView = null;
    cityLayoutView.setOnClickListener(null);
    cityLayoutView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
