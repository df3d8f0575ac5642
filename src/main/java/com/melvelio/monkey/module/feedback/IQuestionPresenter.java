/*
 * Single operation that requests the help question list for the view.
 */
package com.melvelio.monkey.module.feedback;

public interface IQuestionPresenter {
    void getList();
}
