/*
 * Finds SearchProjectFragment's refresh layout and project list under the given root and stores
 * them in its fields; unbind() clears them and may run only once.
 */
package com.melvelio.monkey.module.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CustomRecyclerView;

/**
 * Binds SearchProjectFragment's list and its refresh layout; unbind() releases them.
 */
public class SearchProjectFragment_ViewBinding implements Unbinder {
  private SearchProjectFragment target;

  /**
   * Takes the root explicitly because a fragment has no window of its own; both lookups throw if
   * the id is missing or of another type.
   */
  @UiThread
  public SearchProjectFragment_ViewBinding(SearchProjectFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.projectRecyclerView = Utils.findRequiredViewAsType(source, R.id.project_recycler_view, "field 'projectRecyclerView'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchProjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeated call hits the throw above.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.projectRecyclerView = null;
  }
}
