/*
 * Connects a CloseProjectDialogFragment to its inflated layout. The constructor looks up the
 * reason RecyclerView and the close button in the source view, failing if either is absent or of
 * the wrong type, and routes close-button clicks to onViewClicked through a debouncing listener.
 * unbind reverses this by nulling the fragment's field and detaching the listener. A second unbind
 * call throws IllegalStateException.
 */
package com.melvelio.monkey.module.projectdetail.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class CloseProjectDialogFragment_ViewBinding implements Unbinder {
  private CloseProjectDialogFragment target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View closeDialogView;

  @UiThread
  public CloseProjectDialogFragment_ViewBinding(final CloseProjectDialogFragment target, View source) {
    this.target = target;

    target.closeReasonRecyclerView = Utils.findRequiredViewAsType(source, R.id.close_reason_recycler_view, "field 'closeReasonRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_close_dialog, "method 'onViewClicked'");
    closeDialogView = view;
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
    CloseProjectDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeReasonRecyclerView = null;

    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
  }
}
