/*
 * Binds PreviewAnswerFragment's recyclerView and labelRecyclerView fields to the views with ids
 * recyclerView and label_recycler_view under the source view, and sets both fields back to null on
 * unbind.
 */
package com.melvelio.monkey.module.userinfo.preview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class PreviewAnswerFragment_ViewBinding implements Unbinder {
  private PreviewAnswerFragment target;

  @UiThread
  public PreviewAnswerFragment_ViewBinding(PreviewAnswerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with that id is missing or is not a RecyclerView, so
    // the layout must contain both.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.labelRecyclerView = Utils.findRequiredViewAsType(source, R.id.label_recycler_view, "field 'labelRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewAnswerFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.labelRecyclerView = null;
  }
}
