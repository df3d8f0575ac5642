package com.melvelio.monkey.module.question.detail;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.bean.question.QuestionBean;

/**
 * Callbacks for the detail screen, one per successful load or action, and showError when the
 * detail fails to load.
 */
public interface IQuestionDetailView extends IBaseMvpView {

        void getDetail(QuestionBean questionBean);
        void showError();
        void deleteSuccess();
        void closeSuccess();

        void collectSuccess();
        void  focusSuccess();
}
