/*
 * Binds ServiceNewFragment's refresh layout and grid from its inflated layout and clears both in
 * unbind; each lookup is required, so a missing id or wrong view type fails at bind time.
 */
package com.melvelio.monkey.module.service.shop.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CustomRecyclerView;

public class ServiceNewFragment_ViewBinding implements Unbinder {
  private ServiceNewFragment target;

  @UiThread
  public ServiceNewFragment_ViewBinding(ServiceNewFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.serviceRView = Utils.findRequiredViewAsType(source, R.id.serviceRView, "field 'serviceRView'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceNewFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.serviceRView = null;
  }
}
