package com.melvelio.monkey.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CustomRecyclerView;

/**
 * Binds the list and its refresh layout of BaseRefreshFragment's layout and clears them on unbind.
 */
public class BaseRefreshFragment_ViewBinding implements Unbinder {
  private BaseRefreshFragment target;

  @UiThread
  public BaseRefreshFragment_ViewBinding(BaseRefreshFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", CustomRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRefreshFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
