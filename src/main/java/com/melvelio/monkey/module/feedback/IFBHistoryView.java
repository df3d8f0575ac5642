/*
 * Receives pages of feedback history, an empty result, or an error code from a feedback history
 * presenter.
 */
package com.melvelio.monkey.module.feedback;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.feedback.FBHistoryBean;

public interface IFBHistoryView extends IBaseMvpView {
    void showFeedBackList(BasePagerBean<FBHistoryBean> pagerBean);

    void showProjectEmpty();

    void showError(int code);
}
