/*
 * Contract for submitting an appeal with text, images and an order id.
 */
package com.melvelio.monkey.module.service.appeal;

public interface IAppealPresenter {
    void appeal(String content,String imgBatchNo,String productOrderId);

}
