/*
 * Binds PaySuccessActivity's title, toolbar and contact-phone fields and its back-button click to
 * views in a root view, and releases them in unbind. With only the activity given, the root is its
 * window's decor view. Lookups throw when an id is absent, naming the field or method from the
 * quoted text.
 */
package com.melvelio.monkey.module.wallet.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View btnBackProjectDetailView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
    // The back button is looked up only for its click; the activity has no field for it, so the
    // view is kept just in btnBackProjectDetailView.
    view = Utils.findRequiredView(source, R.id.btn_back_project_detail, "method 'onViewClicked'");
    btnBackProjectDetailView = view;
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
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw rather than run twice.
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.tvContactPhone = null;

    btnBackProjectDetailView.setOnClickListener(null);
    btnBackProjectDetailView = null;
  }
}
