/*
 * Wires RemarkDialog's layout to its field and click handler; ButterKnife.bind looks up this class
 * for RemarkDialog. The constructor finds the remark EditText and three clickable views, and
 * routes each click through a debouncing listener to onViewClicked. unbind later detaches all of
 * them and can run only once.
 */
package com.melvelio.monkey.module.userinfo.talent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class RemarkDialog_ViewBinding implements Unbinder {
  private RemarkDialog target;

  private View cancelView;

  private View confirmView;

  private View closeView;

  @UiThread
  public RemarkDialog_ViewBinding(RemarkDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field or method, if the id is missing from the
    // layout.
    target.etContentRemarkDialog = Utils.findRequiredViewAsType(source, R.id.et_content_remark_dialog, "field 'etContentRemarkDialog'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_remark_dialog, "method 'onViewClicked'");
    cancelView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // double tap can't confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_remark_dialog, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_remark_dialog, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarkDialog target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContentRemarkDialog = null;

    // Listeners are removed so the views no longer reference the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
