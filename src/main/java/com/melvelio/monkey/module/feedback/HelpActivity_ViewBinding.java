/*
 * Connects HelpActivity's annotated view fields and its onViewClicked handler to the views of an
 * inflated layout, and undoes this in unbind. The constructor looks up each required view, casts
 * it into the target field, and puts a debouncing click listener on the four clickable views.
 * Those views are kept in fields so unbind can remove their listeners later.
 */
package com.melvelio.monkey.module.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View updateLayoutView;
  private View feedbackBtnView;
  private View tvRightView;
  private View serviceBtnView;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.updateIv = Utils.findRequiredViewAsType(source, R.id.updateIv, "field 'updateIv'", ImageView.class);
    // updateLayout is both a bound field and a click source, so it is looked up once, then cast to
    // LinearLayout for the field.
    view = Utils.findRequiredView(source, R.id.updateLayout, "field 'updateLayout' and method 'onViewClicked'");
    target.updateLayout = Utils.castView(view, R.id.updateLayout, "field 'updateLayout'", LinearLayout.class);
    updateLayoutView = view;
    // DebouncingOnClickListener filters rapid repeated clicks across bound views before forwarding
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // feedbackBtn, tv_right and serviceBtn have no fields of their own; only their views are kept,
    // and they all route to onViewClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.feedbackBtn, "method 'onViewClicked'");
    feedbackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceBtn, "method 'onViewClicked'");
    serviceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds these views; HelpActivity code that
    // runs after this must not touch them.
    target.toolbar = null;
    target.nameTv = null;
    target.updateIv = null;
    target.updateLayout = null;
    target.recyclerView = null;

    // The listeners are removed so the views no longer reference target through them.
    updateLayoutView.setOnClickListener(null);
    updateLayoutView = null;
    feedbackBtnView.setOnClickListener(null);
    feedbackBtnView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    serviceBtnView.setOnClickListener(null);
    serviceBtnView = null;
  }
}
