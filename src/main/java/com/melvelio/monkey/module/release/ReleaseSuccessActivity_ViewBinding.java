/*
 * Attaches ReleaseSuccessActivity's annotated fields to views found under a root view, and wires
 * its check-project button to onViewClicked through a debouncing click listener. The one-argument
 * constructor uses the activity window's decor view as that root. unbind undoes all of this and
 * may run only once.
 */
package com.melvelio.monkey.module.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class ReleaseSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding has already been released.
   */
  private ReleaseSuccessActivity target;

  /**
   * Holds the check-project button so unbind can detach its listener.
   */
  private View view2131296383;

  @UiThread
  public ReleaseSuccessActivity_ViewBinding(ReleaseSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseSuccessActivity_ViewBinding(final ReleaseSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type fails here, at bind time,
    // rather than later in initView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_base, "field 'ivBack'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_check_project_release_success, "method 'onViewClicked'");
    view2131296383 = view;
    // The debouncing listener collapses rapid repeated clicks, so a quick double tap calls
    // onViewClicked once.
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
    ReleaseSuccessActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivRight = null;
    target.toolbar = null;

    // Removing the listener also drops its captured reference to the activity.
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
  }
}
