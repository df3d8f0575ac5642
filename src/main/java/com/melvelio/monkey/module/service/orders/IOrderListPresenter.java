/*
 * Declares a paged order-list request taking a page index, request type and entry.
 */
package com.melvelio.monkey.module.service.orders;

public interface IOrderListPresenter {
    void myProductOrderList(int pageIndex, String requestType, String entry);
}
