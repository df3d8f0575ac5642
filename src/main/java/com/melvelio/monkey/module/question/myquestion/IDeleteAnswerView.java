/*
 * View side of answer deletion: besides the base MVP calls, it removes the row at the given
 * position after success.
 */
package com.melvelio.monkey.module.question.myquestion;

import com.melvelio.monkey.base.IBaseMvpView;

public interface IDeleteAnswerView extends IBaseMvpView {

  void deleteSuccess(int position);
}
