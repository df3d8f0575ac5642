/*
 * Binds ServiceAllFragment's views from its inflated layout, connects the type and price header
 * taps to onViewClicked, and undoes all of it in unbind. Every lookup is required, so a missing id
 * or a view of the wrong type fails at bind time and never leaves a null field behind. The two
 * clickable views are kept in fields only so that unbind can detach their listeners, and after
 * unbind the fragment holds no references to the old view hierarchy.
 */
package com.melvelio.monkey.module.service.shop.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.customview.IconFontTextView;

public class ServiceAllFragment_ViewBinding implements Unbinder {
  private ServiceAllFragment target;

  /**
   * Holds the typeLayout view so unbind can remove its click listener.
   */
  private View view7f0905f3;

  /**
   * Holds the priceLayout view so unbind can remove its click listener.
   */
  private View view7f09035e;

  @UiThread
  public ServiceAllFragment_ViewBinding(final ServiceAllFragment target, View source) {
    this.target = target;

    View view;
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", LinearLayout.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.upIFTv = Utils.findRequiredViewAsType(source, R.id.upIFTv, "field 'upIFTv'", IconFontTextView.class);
    target.downIFTv = Utils.findRequiredViewAsType(source, R.id.downIFTv, "field 'downIFTv'", IconFontTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.serviceRView = Utils.findRequiredViewAsType(source, R.id.serviceRView, "field 'serviceRView'", CustomRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.typeLayout, "method 'onViewClicked'");
    view7f0905f3 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.priceLayout, "method 'onViewClicked'");
    view7f09035e = view;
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
    ServiceAllFragment target = this.target;
    // unbind may run only once; target is cleared at the start, so a second call throws instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the bound fields drops the fragment's references to the destroyed view hierarchy.
    target.topLayout = null;
    target.typeTv = null;
    target.priceTv = null;
    target.upIFTv = null;
    target.downIFTv = null;
    target.refreshLayout = null;
    target.serviceRView = null;

    // Listeners are removed before the fields are cleared so the views no longer reference the
    // fragment through the click handlers.
    view7f0905f3.setOnClickListener(null);
    view7f0905f3 = null;
    view7f09035e.setOnClickListener(null);
    view7f09035e = null;
  }
}
