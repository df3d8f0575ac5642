/*
 * Binds RegisterNickActivity's four fields to views found under source, routes two clicks to
 * onViewClicked(View), and unbind reverses both. The avatar image and the done button each get a
 * DebouncingOnClickListener. The done button has no field in the Activity and is kept only here,
 * so its listener can be removed. Each lookup throws when the id is missing from the layout, and
 * unbind throws if called twice.
 */
package com.melvelio.monkey.module.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CircleImageView;

public class RegisterNickActivity_ViewBinding implements Unbinder {
  private RegisterNickActivity target;

  private View view2131296806;

  private View view2131296367;

  @UiThread
  public RegisterNickActivity_ViewBinding(RegisterNickActivity target) {
    // Without an explicit root, ids are searched under the Activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterNickActivity_ViewBinding(final RegisterNickActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_header_register, "field 'ivHeaderRegister' and method 'onViewClicked'");
    target.ivHeaderRegister = Utils.castView(view, R.id.iv_header_register, "field 'ivHeaderRegister'", CircleImageView.class);
    view2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNickNameRegister = Utils.findRequiredViewAsType(source, R.id.et_nick_name_register, "field 'etNickNameRegister'", AppCompatEditText.class);
    // Looked up only for its click; the message names just the method because no field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.btn_action_done_register, "method 'onViewClicked'");
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterNickActivity target = this.target;
    // A cleared target means the bindings are already removed, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.ivHeaderRegister = null;
    target.etNickNameRegister = null;

    // Listeners are removed before the views are dropped, so they stop calling into the Activity.
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
  }
}
