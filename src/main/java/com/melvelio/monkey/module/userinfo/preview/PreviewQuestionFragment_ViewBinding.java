/*
 * Binds the question fragment's two RecyclerView fields to their views in the inflated layout and
 * clears them on unbind. A missing or mistyped view fails at bind time, and a second unbind throws
 * IllegalStateException.
 */
package com.melvelio.monkey.module.userinfo.preview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class PreviewQuestionFragment_ViewBinding implements Unbinder {
  private PreviewQuestionFragment target;

  @UiThread
  public PreviewQuestionFragment_ViewBinding(PreviewQuestionFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.labelRecyclerView = Utils.findRequiredViewAsType(source, R.id.label_recycler_view, "field 'labelRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a repeat unbind fails at the check above instead of passing
    // again.
    this.target = null;

    target.recyclerView = null;
    target.labelRecyclerView = null;
  }
}
