/*
 * Assigns MyQuestionActivity's indicator, toolbar and pager fields from a view tree and clears
 * them on unbind. No click handlers are wired, so unbind only nulls fields.
 */
package com.melvelio.monkey.module.question.myquestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyQuestionActivity_ViewBinding implements Unbinder {
  private MyQuestionActivity target;

  @UiThread
  public MyQuestionActivity_ViewBinding(MyQuestionActivity target) {
    // Searches the whole window from its decor view, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQuestionActivity_ViewBinding(MyQuestionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.indicatorQuestion = Utils.findRequiredViewAsType(source, R.id.indicator_question, "field 'indicatorQuestion'", MagicIndicator.class);
    target.toolbarMyQuestion = Utils.findRequiredViewAsType(source, R.id.toolbar_my_question, "field 'toolbarMyQuestion'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_question, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQuestionActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorQuestion = null;
    target.toolbarMyQuestion = null;
    target.viewPager = null;
  }
}
