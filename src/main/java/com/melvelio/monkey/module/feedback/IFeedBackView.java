/*
 * View callback that is told when a feedback submission succeeds.
 */
package com.melvelio.monkey.module.feedback;

import com.melvelio.monkey.base.IBaseMvpView;

interface IFeedBackView extends IBaseMvpView {
    void submitSuccess();
}
