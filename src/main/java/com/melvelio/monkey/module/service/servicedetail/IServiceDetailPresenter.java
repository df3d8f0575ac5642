/*
 * Declares loading a product's detail and sending a collect request for a store.
 */
package com.melvelio.monkey.module.service.servicedetail;

public interface IServiceDetailPresenter {
    void getDetail(String productId);
    void serviceCollect(String storeId);
}
