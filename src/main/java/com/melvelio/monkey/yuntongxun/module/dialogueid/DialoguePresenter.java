/*
 * Contract for requesting a conversation id for one receiver.
 */
package com.melvelio.monkey.yuntongxun.module.dialogueid;

public interface DialoguePresenter {

    void getDialoguleId(String uid);

}
