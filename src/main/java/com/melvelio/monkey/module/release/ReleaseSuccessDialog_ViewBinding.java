/*
 * Attaches ReleaseSuccessDialog's save button and two text fields inside its inflated root view.
 * Clicks on the save button and the close icon both go to the dialog's single onViewClicked, which
 * tells them apart by view id. The save button serves as both a field and a click source, so it is
 * looked up once and then cast. unbind clears the fields and listeners and may run only once.
 */
package com.melvelio.monkey.module.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class ReleaseSuccessDialog_ViewBinding implements Unbinder {
  private ReleaseSuccessDialog target;

  /**
   * view2131296402 holds the save button and view2131296780 holds the close icon, so unbind can
   * detach their listeners.
   */
  private View view2131296402;

  private View view2131296780;

  @UiThread
  public ReleaseSuccessDialog_ViewBinding(final ReleaseSuccessDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_save_contact_way, "field 'btnSaveContactWay' and method 'onViewClicked'");
    // castView checks that the view already found is an AppCompatButton and fails the bind
    // otherwise.
    target.btnSaveContactWay = Utils.castView(view, R.id.btn_save_contact_way, "field 'btnSaveContactWay'", AppCompatButton.class);
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, whose id onViewClicked switches on.
        target.onViewClicked(p0);
      }
    });
    target.qqEt = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'qqEt'", EditText.class);
    target.wechatEt = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'wechatEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close_dialog, "method 'onViewClicked'");
    view2131296780 = view;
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
    ReleaseSuccessDialog target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSaveContactWay = null;
    target.qqEt = null;
    target.wechatEt = null;

    // Detaching both listeners drops their captured references to the dialog.
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
  }
}
