/*
 * Connects QuestionNaireDialog's annotated view fields and click handlers to the inflated layout,
 * and undoes that in unbind. The constructor finds each required view by id, failing when one is
 * missing or has the wrong type. It attaches debounced click listeners to the save button and the
 * close icon, and keeps both views so unbind can detach them. unbind clears target first and
 * throws if called a second time.
 */
package com.melvelio.monkey.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class QuestionNaireDialog_ViewBinding implements Unbinder {
  private QuestionNaireDialog target;

  private View saveQuestionView;

  private View closeDialogView;

  @UiThread
  public QuestionNaireDialog_ViewBinding(QuestionNaireDialog target, View source) {
    this.target = target;

    View view;
    target.ivQuestionNaire = Utils.findRequiredViewAsType(source, R.id.iv_question_naire, "field 'ivQuestionNaire'", ImageView.class);
    target.dialogContent = Utils.findRequiredViewAsType(source, R.id.ll_dialog_content, "field 'dialogContent'", LinearLayout.class);
    target.questionContent = Utils.findRequiredViewAsType(source, R.id.ll_question_content, "field 'questionContent'", LinearLayout.class);
    // One lookup of the save button serves both as the saveQuestion field and as the click source
    // for onSaveQuestionNaire.
    view = Utils.findRequiredView(source, R.id.btn_save_question_naire, "field 'saveQuestion' and method 'onSaveQuestionNaire'");
    target.saveQuestion = Utils.castView(view, R.id.btn_save_question_naire, "field 'saveQuestion'", AppCompatButton.class);
    saveQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSaveQuestionNaire();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_dialog, "method 'onViewClicked'");
    closeDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionNaireDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQuestionNaire = null;
    target.dialogContent = null;
    target.questionContent = null;
    target.saveQuestion = null;

    // Removing the listeners stops the views from calling into the dialog once it is unbound.
    saveQuestionView.setOnClickListener(null);
    saveQuestionView = null;
    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
  }
}
