/*
 * Callbacks a service list screen receives: a page of results, or notice that a request returned
 * nothing.
 */
package com.melvelio.monkey.module.service.servicelist;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.bean.service.ServicesBean;

public interface IServiceView extends IBaseMvpView {
    void showServiceList(ServicesBean.PageData bean);

    void showServiceEmpty();
}
