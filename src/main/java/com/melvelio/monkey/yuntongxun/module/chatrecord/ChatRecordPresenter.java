/*
 * Declares the one call that loads a page of chat history for a dialogue.
 */
package com.melvelio.monkey.yuntongxun.module.chatrecord;

public interface ChatRecordPresenter {
    public void getListBydialogule(int pageIndex,String dialoguleId);
}
