/*
 * Assigns ReSetPassWordActivity's seven view fields from a source view and sends clicks on
 * tv_right to onViewClicked through a debouncing listener. The one-argument constructor uses the
 * activity window's decor view as the source. Unbind nulls every field, detaches the click
 * listener and throws if it is called a second time.
 */
package com.melvelio.monkey.module.setpass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class ReSetPassWordActivity_ViewBinding implements Unbinder {
  private ReSetPassWordActivity target;

  /**
   * A separate reference is kept because unbind clears target.tvRight but still has to remove the
   * listener from that same view.
   */
  private View tvRightView;

  @UiThread
  public ReSetPassWordActivity_ViewBinding(ReSetPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReSetPassWordActivity_ViewBinding(final ReSetPassWordActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The view is looked up once as a plain View and then cast, so a single lookup serves both the
    // tvRight field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, which keeps the password request from being sent twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlTopTip = Utils.findRequiredViewAsType(source, R.id.rl_top_tip, "field 'rlTopTip'", RelativeLayout.class);
    target.etOldPassWord = Utils.findRequiredViewAsType(source, R.id.et_old_pass_word, "field 'etOldPassWord'", AppCompatEditText.class);
    target.etNewPassWord = Utils.findRequiredViewAsType(source, R.id.et_new_pass_word, "field 'etNewPassWord'", AppCompatEditText.class);
    target.etConfirmPassWord = Utils.findRequiredViewAsType(source, R.id.et_confirm_pass_word, "field 'etConfirmPassWord'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReSetPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.toolbar = null;
    target.rlTopTip = null;
    target.etOldPassWord = null;
    target.etNewPassWord = null;
    target.etConfirmPassWord = null;

    // Removing the listener drops the view's reference to the anonymous class that holds the
    // activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
