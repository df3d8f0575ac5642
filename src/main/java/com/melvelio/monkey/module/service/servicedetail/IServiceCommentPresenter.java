/*
 * Requests one page of a product's comments filtered by a label index.
 */
package com.melvelio.monkey.module.service.servicedetail;

public interface IServiceCommentPresenter {
    void getServiceCommentList(int page, String productId, int checkIndex);
}
