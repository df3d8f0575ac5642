/*
 * Binds ServiceCommentFragment's refresh layout and both lists from the given root view, and sends
 * back-icon clicks to onViewClicked; unbind reverses this once, nulling the fields and removing
 * the listener.
 */
package com.melvelio.monkey.module.service.servicedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CustomRecyclerView;

public class ServiceCommentFragment_ViewBinding implements Unbinder {
  private ServiceCommentFragment target;

  private View backView;

  @UiThread
  public ServiceCommentFragment_ViewBinding(final ServiceCommentFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four ids.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", CustomRecyclerView.class);
    target.labelRecyclerView = Utils.findRequiredViewAsType(source, R.id.label_recycler_view, "field 'labelRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_base, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCommentFragment target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.labelRecyclerView = null;

    // Removing the listener drops the reference to the fragment held by the anonymous listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}
