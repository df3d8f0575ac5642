/*
 * Binds MainActivity's annotated view fields to views found by id and wires the release view's
 * click to onReleaseViewClicked; unbind undoes both. The single-argument constructor searches the
 * activity's decor view, and a view that is missing or of the wrong type makes binding throw.
 */
package com.melvelio.monkey.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so that unbind can remove the click listener set on the release view.
   */
  private View view7f0903dc;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    target.ivReleaseNav = Utils.findRequiredViewAsType(source, R.id.iv_release_main_navigation, "field 'ivReleaseNav'", ImageView.class);
    target.llRelease = Utils.findRequiredViewAsType(source, R.id.ll_release_choose, "field 'llRelease'", LinearLayout.class);
    target.badgeView = Utils.findRequiredViewAsType(source, R.id.badgeView, "field 'badgeView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_release_main_navigation, "method 'onReleaseViewClicked'");
    view7f0903dc = view;
    // The debouncing listener drops further clicks until a posted runnable enables it again, so a
    // quick double tap calls onReleaseViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReleaseViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.navigation = null;
    target.ivReleaseNav = null;
    target.llRelease = null;
    target.badgeView = null;

    // Removing the listener drops its hold on target, so the view no longer keeps the activity
    // reachable.
    view7f0903dc.setOnClickListener(null);
    view7f0903dc = null;
  }
}
