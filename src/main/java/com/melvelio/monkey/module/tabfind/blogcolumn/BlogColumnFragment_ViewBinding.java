/*
 * Binds BlogColumnFragment's recycler view, login prompt and refresh layout by id, and routes
 * login-button clicks to onViewClicked. unbind clears the fields and the click listener again.
 */
package com.melvelio.monkey.module.tabfind.blogcolumn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CustomRecyclerView;

public class BlogColumnFragment_ViewBinding implements Unbinder {
  private BlogColumnFragment target;

  /**
   * Keeps the login button so unbind can remove its listener.
   */
  private View view7f090089;

  @UiThread
  public BlogColumnFragment_ViewBinding(final BlogColumnFragment target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the id is missing from the layout or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", CustomRecyclerView.class);
    target.llNoLogin = Utils.findRequiredViewAsType(source, R.id.ll_no_login, "field 'llNoLogin'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view7f090089 = view;
    // The debouncing listener drops a click that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogColumnFragment target = this.target;
    // Binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llNoLogin = null;
    target.refreshLayout = null;

    view7f090089.setOnClickListener(null);
    view7f090089 = null;
  }
}
