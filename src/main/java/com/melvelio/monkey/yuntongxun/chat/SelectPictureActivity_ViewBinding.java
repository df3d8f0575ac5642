/*
 * Connects SelectPictureActivity to its layout: the constructor looks up each required view,
 * assigns previewTv, finishTv, countTv and gridView on the activity, and routes clicks on
 * previewTv, finishTv, closeIv and cancelTv to onViewClicked. DebouncingOnClickListener ignores
 * rapid repeat taps. unbind clears the fields and listeners and can run only once.
 */
package com.melvelio.monkey.yuntongxun.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class SelectPictureActivity_ViewBinding implements Unbinder {
  private SelectPictureActivity target;

  private View previewTvView;

  private View finishTvView;

  private View closeIvView;

  private View cancelTvView;

  @UiThread
  public SelectPictureActivity_ViewBinding(SelectPictureActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPictureActivity_ViewBinding(final SelectPictureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so
    // layout ids and bound fields must match.
    view = Utils.findRequiredView(source, R.id.previewTv, "field 'previewTv' and method 'onViewClicked'");
    target.previewTv = Utils.castView(view, R.id.previewTv, "field 'previewTv'", TextView.class);
    previewTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.finishTv, "field 'finishTv' and method 'onViewClicked'");
    target.finishTv = Utils.castView(view, R.id.finishTv, "field 'finishTv'", TextView.class);
    finishTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    // closeIv and cancelTv have no field on the activity; only the view is kept here so unbind can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.closeIv, "method 'onViewClicked'");
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelTv, "method 'onViewClicked'");
    cancelTvView = view;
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
    SelectPictureActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewTv = null;
    target.finishTv = null;
    target.countTv = null;
    target.gridView = null;

    // Clearing the listeners drops the anonymous listeners' hold on the activity.
    previewTvView.setOnClickListener(null);
    previewTvView = null;
    finishTvView.setOnClickListener(null);
    finishTvView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
