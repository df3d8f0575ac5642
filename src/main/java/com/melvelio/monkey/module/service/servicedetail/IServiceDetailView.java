/*
 * Receives a product's loaded detail and the boolean outcome of a collect request.
 */
package com.melvelio.monkey.module.service.servicedetail;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.bean.service.ServiceDetailBean;

public interface IServiceDetailView extends IBaseMvpView {

    void showDetail(ServiceDetailBean serviceDetailBean);
    void serviceCollectResult(boolean collect);
}
