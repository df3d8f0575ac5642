/*
 * View callbacks for a paged list of on-sale services, plus calls carrying a service id when a
 * service is switched on or off or deleted.
 */
package com.melvelio.monkey.module.service.shop.fragment.view;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.orders.OnSaleServiceBean;

public interface IOnSaleServiceView extends IBaseMvpView {
    void showServiceList(BasePagerBean<OnSaleServiceBean> result);
    void onOrOffService(int serviceId,int status);
    void deleteService(int serviceId);

}
