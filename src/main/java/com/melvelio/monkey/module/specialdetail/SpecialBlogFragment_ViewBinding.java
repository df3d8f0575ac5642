/*
 * Binds the two list views of a SpecialBlogFragment from its inflated root view and releases them
 * again. The constructor looks each view up by id and casts it to the field's type. unbind nulls
 * both fields and the stored target, so a second call fails.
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

public class SpecialBlogFragment_ViewBinding implements Unbinder {
  private SpecialBlogFragment target;

  @UiThread
  public SpecialBlogFragment_ViewBinding(SpecialBlogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not in source, so the layout must contain both
    // views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", CustomRecyclerView.class);
    target.labelRecyclerView = Utils.findRequiredViewAsType(source, R.id.label_recycler_view, "field 'labelRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialBlogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.labelRecyclerView = null;
  }
}
