/*
 * Connects AnswerFragment's annotated fields to views found in the given root and wires the answer
 * button to onViewClicked; unbind reverses this. It keeps the button view itself so the listener
 * can be removed after the target field is nulled.
 */
package com.melvelio.monkey.module.question.myquestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AnswerFragment_ViewBinding implements Unbinder {
  private AnswerFragment target;

  private View btnAnswerQuestionView;

  @UiThread
  public AnswerFragment_ViewBinding(final AnswerFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must contain all four ids.
    target.typeMyQuestionIndicator = Utils.findRequiredViewAsType(source, R.id.type_my_question_indicator, "field 'typeMyQuestionIndicator'", MagicIndicator.class);
    target.myQuestionViewPager = Utils.findRequiredViewAsType(source, R.id.my_question_view_pager, "field 'myQuestionViewPager'", ViewPager.class);
    target.llNoAnswer = Utils.findRequiredViewAsType(source, R.id.ll_no_answer, "field 'llNoAnswer'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_answer_question, "field 'btnAnswerQuestion' and method 'onViewClicked'");
    target.btnAnswerQuestion = Utils.castView(view, R.id.btn_answer_question, "field 'btnAnswerQuestion'", AppCompatButton.class);
    btnAnswerQuestionView = view;
    // Debouncing drops repeat clicks until the next main-loop pass, so a fast double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerFragment target = this.target;
    // A second unbind throws; target is cleared right after the check so that later calls fail it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeMyQuestionIndicator = null;
    target.myQuestionViewPager = null;
    target.llNoAnswer = null;
    target.btnAnswerQuestion = null;

    // Removing the listener drops the button's reference back to the fragment.
    btnAnswerQuestionView.setOnClickListener(null);
    btnAnswerQuestionView = null;
  }
}
