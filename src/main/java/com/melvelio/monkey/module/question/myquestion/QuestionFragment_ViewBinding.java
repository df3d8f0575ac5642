/*
 * Connects QuestionFragment's three view fields and its ask-button click to views found under a
 * root view, and clears them again on unbind. It is built with the fragment and its inflated root,
 * and unbind is valid only once per instance.
 */
package com.melvelio.monkey.module.question.myquestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QuestionFragment_ViewBinding implements Unbinder {
  private QuestionFragment target;

  private View btnAskQuestionView;

  @UiThread
  public QuestionFragment_ViewBinding(final QuestionFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.typeMyQuestionIndicator = Utils.findRequiredViewAsType(source, R.id.type_my_question_indicator, "field 'typeMyQuestionIndicator'", MagicIndicator.class);
    target.myQuestionViewPager = Utils.findRequiredViewAsType(source, R.id.my_question_view_pager, "field 'myQuestionViewPager'", ViewPager.class);
    target.llNoQuestion = Utils.findRequiredViewAsType(source, R.id.ll_no_question, "field 'llNoQuestion'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ask_question, "method 'onViewClicked'");
    btnAskQuestionView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a quick double tap opens the ask screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionFragment target = this.target;
    // target is nulled on the first call, so calling unbind a second time throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeMyQuestionIndicator = null;
    target.myQuestionViewPager = null;
    target.llNoQuestion = null;

    // Removing the listener stops the button from keeping a reference to the fragment after
    // unbinding.
    btnAskQuestionView.setOnClickListener(null);
    btnAskQuestionView = null;
  }
}
