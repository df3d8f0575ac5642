/*
 * Binds BlogFragment's refresh layout and article list fields from the given view, and fails at
 * once if either id is missing or has the wrong type. unbind releases the target and nulls both
 * fields; a second call throws IllegalStateException.
 */
package com.melvelio.monkey.module.tabfind.bloglist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CustomRecyclerView;

public class BlogFragment_ViewBinding implements Unbinder {
  private BlogFragment target;

  @UiThread
  public BlogFragment_ViewBinding(BlogFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.blogRView = Utils.findRequiredViewAsType(source, R.id.blogRView, "field 'blogRView'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is kept in a local so its fields can still be cleared after this.target is set to
    // null.
    BlogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.blogRView = null;
  }
}
