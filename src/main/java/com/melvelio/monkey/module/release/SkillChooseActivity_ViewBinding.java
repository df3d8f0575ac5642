/*
 * Connects SkillChooseActivity's annotated fields and click handler to its views, and later
 * disconnects them. The constructor looks up the title text view and the recycler view by id and
 * assigns them to the activity, then routes clicks on the close and save views to onViewClicked.
 * unbind undoes each of these steps and clears its own reference to the activity.
 */
package com.melvelio.monkey.module.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class SkillChooseActivity_ViewBinding implements Unbinder {
  private SkillChooseActivity target;

  private View view2131296738;

  private View view2131297290;

  @UiThread
  public SkillChooseActivity_ViewBinding(SkillChooseActivity target) {
    // With no source view given, lookups run against the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkillChooseActivity_ViewBinding(final SkillChooseActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.skillRecyclerView = Utils.findRequiredViewAsType(source, R.id.skill_recycler_view, "field 'skillRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131296738 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131297290 = view;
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
    SkillChooseActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.skillRecyclerView = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131297290.setOnClickListener(null);
    view2131297290 = null;
  }
}
