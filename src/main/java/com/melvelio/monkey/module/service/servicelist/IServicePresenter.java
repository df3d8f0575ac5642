/*
 * Contract for loading one page of services filtered by category, sort and search text.
 */
package com.melvelio.monkey.module.service.servicelist;

public interface IServicePresenter {

    void getServices(int pageIndex, String categoryId, String sortField, String searchValue);
}
