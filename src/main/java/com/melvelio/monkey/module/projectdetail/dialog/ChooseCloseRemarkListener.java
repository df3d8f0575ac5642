/*
 * Callback that receives the close-reason text the user tapped.
 */
package com.melvelio.monkey.module.projectdetail.dialog;

public interface ChooseCloseRemarkListener {
    void onChooseRemark(String remark);
}
