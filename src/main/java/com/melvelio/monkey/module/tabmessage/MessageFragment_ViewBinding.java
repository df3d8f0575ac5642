/*
 * Looks up MessageFragment's list, refresh layout, collapsing header and not-logged-in prompt in
 * the fragment's view and stores them in the fragment's fields. It also wires the login text to
 * the fragment's no-argument onViewClicked. unbind clears those fields and the listener once, and
 * throws if it is called again.
 */
package com.melvelio.monkey.module.tabmessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

/**
 * Binds MessageFragment's list, header and login prompt and routes the login click to onViewClicked.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Kept only so unbind can remove the login listener; the fragment has no field for this view.
   */
  private View tvLoginView;

  /**
   * Needs the fragment's inflated root as source, and every lookup throws if its id is absent from
   * it.
   */
  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.llNoLogin = Utils.findRequiredViewAsType(source, R.id.ll_no_login, "field 'llNoLogin'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.ivNoLogin = Utils.findRequiredViewAsType(source, R.id.iv_no_login, "field 'ivNoLogin'", ImageView.class);
    target.tvNoLoginLabel = Utils.findRequiredViewAsType(source, R.id.tv_no_login_label, "field 'tvNoLoginLabel'", TextView.class);
    target.CTLayout = Utils.findRequiredViewAsType(source, R.id.CTLayout, "field 'CTLayout'", CollapsingToolbarLayout.class);
    target.rlMessageHeader = Utils.findRequiredViewAsType(source, R.id.rl_message_header, "field 'rlMessageHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls the no-argument handler, since this is the only view routed to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A repeat unbind throws here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoLogin = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivNoLogin = null;
    target.tvNoLoginLabel = null;
    target.CTLayout = null;
    target.rlMessageHeader = null;

    // The listener captures the fragment, so removing it stops the view from keeping the fragment
    // reachable.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
