/*
 * Binds ServiceDetailActivity's annotated view fields and its click handler. The constructor looks
 * up each view by id under the given root and assigns the seven fields. It attaches a click
 * listener to four views, each forwarding to onViewClicked, and keeps those views so unbind can
 * detach the listeners.
 */
package com.melvelio.monkey.module.service.servicedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.IconFontTextView;

public class ServiceDetailActivity_ViewBinding implements Unbinder {
  private ServiceDetailActivity target;

  private View view7f0900a4;

  private View view7f09043a;

  private View view7f0900e5;

  private View view7f0900d9;

  @UiThread
  public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target) {
    // Uses the window's decor view as the root, so it only finds views once the activity's layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDetailActivity_ViewBinding(final ServiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted description is used
    // in the exception message.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
    target.contactIFTv = Utils.findRequiredViewAsType(source, R.id.contactIFTv, "field 'contactIFTv'", IconFontTextView.class);
    target.contactTv = Utils.findRequiredViewAsType(source, R.id.contactTv, "field 'contactTv'", TextView.class);
    target.collectIFTv = Utils.findRequiredViewAsType(source, R.id.collectIFTv, "field 'collectIFTv'", IconFontTextView.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.collectTv, "field 'collectTv'", TextView.class);
    // buyBtn is both a field and a click target, so it is looked up once, then cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.buyBtn, "field 'buyBtn' and method 'onViewClicked'");
    target.buyBtn = Utils.castView(view, R.id.buyBtn, "field 'buyBtn'", AppCompatButton.class);
    view7f0900a4 = view;
    // The debouncing listener drops a tap that arrives too quickly after another, so rapid taps do
    // not all reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The shop, contact and collect layouts only take clicks and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.shopLayout, "method 'onViewClicked'");
    view7f09043a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactLayout, "method 'onViewClicked'");
    view7f0900e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collectLayout, "method 'onViewClicked'");
    view7f0900d9 = view;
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
    ServiceDetailActivity target = this.target;
    // A second unbind throws, because target has already been cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.bottomLayout = null;
    target.contactIFTv = null;
    target.contactTv = null;
    target.collectIFTv = null;
    target.collectTv = null;
    target.buyBtn = null;

    // Removing the listeners stops the views from holding listeners that reference the activity.
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
    view7f09043a.setOnClickListener(null);
    view7f09043a = null;
    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
  }
}
