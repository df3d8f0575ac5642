/*
 * Presenter contract that takes a store id and either loads the store info or runs the
 * shop-collect request.
 */
package com.melvelio.monkey.module.service.shop.homepage;

public interface IShopInfoPresenter {
    void getShopInfo(String storeId);

    void shopCollect(String storeId);
}
