/*
 * Receives a loaded page of service comments, beyond the base MVP view calls.
 */
package com.melvelio.monkey.module.service.servicedetail;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.bean.service.ServicesCommentBean;

public interface IServiceCommentView extends IBaseMvpView {

    void showServiceCommentList(ServicesCommentBean bean);
}
