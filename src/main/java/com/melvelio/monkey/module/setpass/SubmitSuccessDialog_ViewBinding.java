/*
 * Assigns the dialog's title and message text views from a source view, clears both on unbind, and
 * throws if unbind is called twice.
 */
package com.melvelio.monkey.module.setpass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class SubmitSuccessDialog_ViewBinding implements Unbinder {
  private SubmitSuccessDialog target;

  @UiThread
  public SubmitSuccessDialog_ViewBinding(SubmitSuccessDialog target) {
    // Without an explicit source, lookups search the dialog window's decor view, which holds the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitSuccessDialog_ViewBinding(SubmitSuccessDialog target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout lacks the id or the view there is not a
    // TextView.
    target.tvSubmitSuccessTitle = Utils.findRequiredViewAsType(source, R.id.tv_submit_success_title, "field 'tvSubmitSuccessTitle'", TextView.class);
    target.tvSubmitSuccessMessage = Utils.findRequiredViewAsType(source, R.id.tv_submit_success_message, "field 'tvSubmitSuccessMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmitSuccessTitle = null;
    target.tvSubmitSuccessMessage = null;
  }
}
