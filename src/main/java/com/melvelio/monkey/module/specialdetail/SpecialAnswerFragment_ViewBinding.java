/*
 * Connects SpecialAnswerFragment's two list fields to views in an inflated layout and releases
 * them again. The constructor looks up each view by id and type and throws if it is missing.
 * unbind nulls both fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.melvelio.monkey.module.specialdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CustomRecyclerView;

public class SpecialAnswerFragment_ViewBinding implements Unbinder {
  private SpecialAnswerFragment target;

  @UiThread
  public SpecialAnswerFragment_ViewBinding(SpecialAnswerFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", CustomRecyclerView.class);
    target.labelRecyclerView = Utils.findRequiredViewAsType(source, R.id.label_recycler_view, "field 'labelRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialAnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.labelRecyclerView = null;
  }
}
