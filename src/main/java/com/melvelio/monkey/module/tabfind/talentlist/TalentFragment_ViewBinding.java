/*
 * Connects TalentFragment's list, refresh layout and filter bar to its fields. Every filter and
 * close click goes to the fragment's one onViewClicked, which must branch on the clicked view's
 * id. The constructor looks each view up under the root passed in and stores it, listens to it, or
 * both; views that are only clicked stay in this object. unbind() empties the fragment's fields,
 * then detaches the six listeners, and throws if called twice.
 */
package com.melvelio.monkey.module.tabfind.talentlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CustomRecyclerView;

/**
 * Binds TalentFragment's filter bar and list and routes the filter clicks to onViewClicked.
 */
public class TalentFragment_ViewBinding implements Unbinder {
  private TalentFragment target;

  /**
   * One per clickable view, kept only so unbind() can remove its listener; of these, only
   * picLayout also has a field on the fragment.
   */
  private View picLayoutView;
  private View sortLayoutView;
  private View jobLayoutView;
  private View expLayoutView;
  private View cityLayoutView;
  private View closeIvView;

  /**
   * target is final because each listener captures it; there is no constructor without source, so
   * the fragment passes its own inflated view.
   */
  @UiThread
  public TalentFragment_ViewBinding(final TalentFragment target, View source) {
    this.target = target;

    View view;
    target.talentRView = Utils.findRequiredViewAsType(source, R.id.talentRView, "field 'talentRView'", CustomRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The sort, job, experience and city labels are fields, while taps are caught on the
    // sortLayout, jobLayout, expLayout and cityLayout views bound below, which have no fields.
    target.sortTv = Utils.findRequiredViewAsType(source, R.id.sortTv, "field 'sortTv'", TextView.class);
    // picLayout is both stored and clicked, so it is found as a plain View and then cast, which
    // keeps the raw view for unbind.
    view = Utils.findRequiredView(source, R.id.picLayout, "field 'picLayout' and method 'onViewClicked'");
    target.picLayout = Utils.castView(view, R.id.picLayout, "field 'picLayout'", RelativeLayout.class);
    picLayoutView = view;
    // Debounced: after one click, further clicks on any debounced view are dropped until a reset
    // posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.jobTv = Utils.findRequiredViewAsType(source, R.id.jobTv, "field 'jobTv'", TextView.class);
    target.expTv = Utils.findRequiredViewAsType(source, R.id.expTv, "field 'expTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.cityTv, "field 'cityTv'", TextView.class);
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
    // The close icon shares the filters' handler.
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
    TalentFragment target = this.target;
    // A second unbind throws here, since this.target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.talentRView = null;
    target.refreshLayout = null;
    target.sortTv = null;
    target.picLayout = null;
    target.jobTv = null;
    target.expTv = null;
    target.cityTv = null;

    // The listeners hold the fragment through the captured target, so they are removed to let the
    // views stop referencing it.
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
