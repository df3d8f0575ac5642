/*
 * Connects EvaluateActivity's annotated fields to views found by id in a source view, and routes
 * clicks on the commit button to onViewClicked. The one-argument constructor uses the window's
 * decor view as that source. Each lookup is required, so a missing view or a view of the wrong
 * type fails with an exception that names the field. unbind clears every field and the click
 * listener and may run only once.
 */
package com.melvelio.monkey.module.service.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.FlowRadioGroup;
import com.melvelio.monkey.customview.RatingBarView;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  /**
   * Kept so that unbind can remove the click listener later.
   */
  private View commitBtnView;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sdRBView = Utils.findRequiredViewAsType(source, R.id.sdRBView, "field 'sdRBView'", RatingBarView.class);
    target.sdTv = Utils.findRequiredViewAsType(source, R.id.sdTv, "field 'sdTv'", TextView.class);
    target.zlRBView = Utils.findRequiredViewAsType(source, R.id.zlRBView, "field 'zlRBView'", RatingBarView.class);
    target.zlTv = Utils.findRequiredViewAsType(source, R.id.zlTv, "field 'zlTv'", TextView.class);
    target.tdRBView = Utils.findRequiredViewAsType(source, R.id.tdRBView, "field 'tdRBView'", RatingBarView.class);
    target.tdTv = Utils.findRequiredViewAsType(source, R.id.tdTv, "field 'tdTv'", TextView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'contentEdit'", EditText.class);
    target.flowRG = Utils.findRequiredViewAsType(source, R.id.flowRG, "field 'flowRG'", FlowRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.commitBtn, "method 'onViewClicked'");
    commitBtnView = view;
    // DebouncingOnClickListener ignores repeated clicks until it re-enables on a later pass of the
    // main thread, so a quick double tap gives one submission.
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
    EvaluateActivity target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.sdRBView = null;
    target.sdTv = null;
    target.zlRBView = null;
    target.zlTv = null;
    target.tdRBView = null;
    target.tdTv = null;
    target.contentEdit = null;
    target.flowRG = null;

    // Removing the listener stops the button from holding a reference to the activity through the
    // anonymous listener.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
