/*
 * Wires CommitCheckActivity's views for Butterknife and later undoes that wiring. The constructor
 * looks up the title, right icon and toolbar in the given root view and stores them in the
 * activity's fields. It then attaches a debounced click listener to backBtn that calls
 * onViewClicked. unbind clears those fields and the listener and can run only once.
 */
package com.melvelio.monkey.module.userinfo;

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

public class CommitCheckActivity_ViewBinding implements Unbinder {
  private CommitCheckActivity target;

  /**
   * Keeps the backBtn view so unbind can detach its click listener.
   */
  private View view2131296327;

  @UiThread
  public CommitCheckActivity_ViewBinding(CommitCheckActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitCheckActivity_ViewBinding(final CommitCheckActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView throws if backBtn is missing from the layout, and the description names the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onViewClicked'");
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitCheckActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.toolbar = null;

    view2131296327.setOnClickListener(null);
    view2131296327 = null;
  }
}
