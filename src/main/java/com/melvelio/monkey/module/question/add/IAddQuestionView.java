/*
 * View contract that receives the saved QuestionBean, or null when the save did not succeed.
 */
package com.melvelio.monkey.module.question.add;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.bean.question.QuestionBean;

public interface IAddQuestionView extends IBaseMvpView {
    void saveCallback(QuestionBean bean);
}
