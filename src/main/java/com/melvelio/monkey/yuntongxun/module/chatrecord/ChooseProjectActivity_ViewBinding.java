/*
 * Binds ChooseProjectActivity's four @BindView fields. The one-argument constructor searches the
 * window's decor view and the two-argument one searches a given root. Each lookup throws if the id
 * is absent or the view has a different type. unbind sets the fields and the stored target to
 * null.
 */
package com.melvelio.monkey.yuntongxun.module.chatrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CustomRecyclerView;

public class ChooseProjectActivity_ViewBinding implements Unbinder {
  private ChooseProjectActivity target;

  @UiThread
  public ChooseProjectActivity_ViewBinding(ChooseProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseProjectActivity_ViewBinding(ChooseProjectActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseProjectActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
