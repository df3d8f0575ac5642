/*
 * Connects the popup menu's five entries to its onViewClicked handler with ButterKnife. The
 * constructor finds each entry in the given source view, keeps it in a field and attaches a
 * debouncing listener that forwards the click. unbind removes those listeners and references, and
 * it throws if called twice. No fields of the menu are assigned here, which is why the menu looks
 * up its TextViews itself.
 */
package com.melvelio.monkey.module.question.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class QuestionPopupMenu_ViewBinding implements Unbinder {
  private QuestionPopupMenu target;

  private View shareTvView;
  private View reportTvView;
  private View editTvView;
  private View deleteTvView;
  private View closeTvView;

  /**
   * source must be the inflated menu view. If any of the five ids is missing, construction fails.
   */
  @UiThread
  public QuestionPopupMenu_ViewBinding(final QuestionPopupMenu target, View source) {
    this.target = target;

    View view;
    // Only the method is bound for each entry, so the view is kept just to detach its listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.shareTv, "method 'onViewClicked'");
    shareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportTv, "method 'onViewClicked'");
    reportTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editTv, "method 'onViewClicked'");
    editTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteTv, "method 'onViewClicked'");
    deleteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeTv, "method 'onViewClicked'");
    closeTvView = view;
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
    QuestionPopupMenu target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the reference back to the menu that the anonymous listener
    // holds.
    shareTvView.setOnClickListener(null);
    shareTvView = null;
    reportTvView.setOnClickListener(null);
    reportTvView = null;
    editTvView.setOnClickListener(null);
    editTvView = null;
    deleteTvView.setOnClickListener(null);
    deleteTvView = null;
    closeTvView.setOnClickListener(null);
    closeTvView = null;
  }
}
