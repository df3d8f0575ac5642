/*
 * Connects FeedBackActivity's bound fields to views found by id, and sends clicks on the type row,
 * class row and submit button to its onViewClicked. unbind undoes all of this. Each lookup uses
 * ButterKnife's required-view helper, so a missing id or a wrong view type fails during binding,
 * and the message names the quoted field or method. The three clickable views are kept in fields
 * so that unbind can remove their listeners.
 */
package com.melvelio.monkey.module.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.ScrollEditText;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View view2131297779;

  private View view2131296456;

  private View view2131296480;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
    target.classTv = Utils.findRequiredViewAsType(source, R.id.classTv, "field 'classTv'", TextView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", AppCompatEditText.class);
    target.descEdit = Utils.findRequiredViewAsType(source, R.id.descEdit, "field 'descEdit'", ScrollEditText.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.typeLayout, "method 'onViewClicked'");
    view2131297779 = view;
    // The debouncing listener filters rapid repeated taps, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.classLayout, "method 'onViewClicked'");
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.commitBtn, "method 'onViewClicked'");
    view2131296480 = view;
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
    FeedBackActivity target = this.target;
    // target is cleared right after this check, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.tvTitle = null;
    target.toolbar = null;
    target.typeTv = null;
    target.classTv = null;
    target.phoneEdit = null;
    target.descEdit = null;
    target.countTv = null;
    target.recyclerView = null;

    // Removing the listeners stops these views from calling into the released activity.
    view2131297779.setOnClickListener(null);
    view2131297779 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
  }
}
