/*
 * Wires the five option views of a BlogPopupMenu layout to click handling. The constructor looks
 * up each option by id in the given source view, keeps it in a field and attaches a debouncing
 * listener. Every listener passes the clicked view to the menu's onViewClicked, which tells the
 * options apart by that view. unbind must come after construction and runs only once: it drops the
 * target, then detaches and forgets every listener, and a second call throws
 * IllegalStateException.
 */
package com.melvelio.monkey.module.tabfind.blogdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class BlogPopupMenu_ViewBinding implements Unbinder {
  private BlogPopupMenu target;

  private View shareTvView;
  private View reportTvView;
  private View editTvView;
  private View deleteTvView;
  private View settopTvView;

  @UiThread
  public BlogPopupMenu_ViewBinding(final BlogPopupMenu target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the layout lacks this id; the description string appears
    // only in that failure message.
    view = Utils.findRequiredView(source, R.id.shareTv, "method 'onViewClicked'");
    shareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportTv, "method 'onViewClicked'");
    reportTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.editTv, "method 'onViewClicked'");
    editTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteTv, "method 'onViewClicked'");
    deleteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.settopTv, "method 'onViewClicked'");
    settopTvView = view;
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
    // A null target marks a binding that is already released, so this guard allows unbind to run
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    shareTvView.setOnClickListener(null);
    shareTvView = null;
    reportTvView.setOnClickListener(null);
    reportTvView = null;
    editTvView.setOnClickListener(null);
    editTvView = null;
    deleteTvView.setOnClickListener(null);
    deleteTvView = null;
    settopTvView.setOnClickListener(null);
    settopTvView = null;
  }
}
