/*
 * Contract for paging through listed services, deleting one, and changing its shelf status.
 */
package com.melvelio.monkey.module.service.shop.fragment.presenter;

public interface IOnSaleServicePresenter {
    void getOnSaleServiceList(int pageNum, int limit, String key);

    void deleteService(String serviceId, int pos);

    void onOrOffShelf(String serviceId, int opType, int pos);
}
