/*
 * View contract notified once a reply has been saved; BlogReplyPresenter calls sendSuccess.
 */
package com.melvelio.monkey.module.tabfind.blogdetail;

import com.melvelio.monkey.base.IBaseMvpView;

public interface IBlogReplyView extends IBaseMvpView {
    void sendSuccess();
}
