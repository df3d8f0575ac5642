/*
 * Binds PreviewBlogFragment's recyclerView field to a CustomRecyclerView and labelRecyclerView to
 * a RecyclerView, found by id under the source view, and sets both back to null on unbind.
 */
package com.melvelio.monkey.module.userinfo.preview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CustomRecyclerView;

public class PreviewBlogFragment_ViewBinding implements Unbinder {
  private PreviewBlogFragment target;

  @UiThread
  public PreviewBlogFragment_ViewBinding(PreviewBlogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view with that id is missing or has the wrong type, so
    // the layout must supply a CustomRecyclerView here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", CustomRecyclerView.class);
    target.labelRecyclerView = Utils.findRequiredViewAsType(source, R.id.label_recycler_view, "field 'labelRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewBlogFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.labelRecyclerView = null;
  }
}
