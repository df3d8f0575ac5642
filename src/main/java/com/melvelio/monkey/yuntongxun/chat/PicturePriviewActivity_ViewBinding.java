/*
 * Connects PicturePriviewActivity's annotated view fields and its onViewClicked handler to views
 * under a layout root. The constructor looks up each required view by id and assigns the four
 * fields. It also attaches a debouncing click listener forwarding to onViewClicked on functionIv,
 * finishTv and closeIv, keeping those three views in fields. unbind reverses all of this.
 */
package com.melvelio.monkey.yuntongxun.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class PicturePriviewActivity_ViewBinding implements Unbinder {
  private PicturePriviewActivity target;

  private View view7f09019f;

  private View view7f09018a;

  private View view7f0900cf;

  @UiThread
  public PicturePriviewActivity_ViewBinding(PicturePriviewActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicturePriviewActivity_ViewBinding(final PicturePriviewActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the quoted field and method names if the id is missing; the
    // listener forwards the clicked view so onViewClicked can switch on its id.
    view = Utils.findRequiredView(source, R.id.functionIv, "field 'functionIv' and method 'onViewClicked'");
    target.functionIv = Utils.castView(view, R.id.functionIv, "field 'functionIv'", ImageView.class);
    view7f09019f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finishTv, "field 'finishTv' and method 'onViewClicked'");
    target.finishTv = Utils.castView(view, R.id.finishTv, "field 'finishTv'", TextView.class);
    view7f09018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeIv, "method 'onViewClicked'");
    view7f0900cf = view;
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
    PicturePriviewActivity target = this.target;
    // Bindings can be cleared once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.functionIv = null;
    target.titleTv = null;
    target.countTv = null;
    target.finishTv = null;

    // Clearing these listeners stops the held views from calling back into the activity after
    // unbinding.
    view7f09019f.setOnClickListener(null);
    view7f09019f = null;
    view7f09018a.setOnClickListener(null);
    view7f09018a = null;
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
  }
}
