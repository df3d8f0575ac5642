/*
 * Contract for requesting a conversation id by receiver and job.
 */
package com.melvelio.monkey.yuntongxun.module.dialogue;

public interface DialoguePresenter {

    void getDialoguleId(String uid, String jobId);

}
