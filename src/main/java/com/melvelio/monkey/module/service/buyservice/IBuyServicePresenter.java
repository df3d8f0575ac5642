/*
 * Declares the order-submission call that takes a buy-service form's fields as strings.
 */
package com.melvelio.monkey.module.service.buyservice;

public interface IBuyServicePresenter {

    void addProductOrder(String productId ,String price ,String deliveryDays ,String linkMobile,String linkWeixin,String requirements);
}
