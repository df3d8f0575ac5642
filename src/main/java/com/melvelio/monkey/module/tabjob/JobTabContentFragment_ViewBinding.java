/*
 * Connects JobTabContentFragment's four view fields to views found by id in the given root view,
 * and clears them again on unbind. Each lookup is required and typed, so a missing id or a wrong
 * view class fails while binding rather than at first use.
 */
package com.melvelio.monkey.module.tabjob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CustomRecyclerView;

public class JobTabContentFragment_ViewBinding implements Unbinder {
  private JobTabContentFragment target;

  @UiThread
  public JobTabContentFragment_ViewBinding(JobTabContentFragment target, View source) {
    this.target = target;

    target.jobListRecyclerView = Utils.findRequiredViewAsType(source, R.id.job_list_recycler_view, "field 'jobListRecyclerView'", CustomRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.stateGroup = Utils.findRequiredViewAsType(source, R.id.job_state_radio_group, "field 'stateGroup'", RadioGroup.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll_view, "field 'horizontalScrollView'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobTabContentFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call. Nulling the fields
    // drops the fragment's references to the old view tree.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jobListRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.stateGroup = null;
    target.horizontalScrollView = null;
  }
}
