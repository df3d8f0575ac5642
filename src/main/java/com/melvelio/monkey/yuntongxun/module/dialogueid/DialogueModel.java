/*
 * Smaller serializable holder for a conversation id plus the receiver's icon, name and id and the
 * sender's icon and name. It has no explicit constructor, so instances start empty and are filled
 * through the setters. No serialVersionUID is declared, so Java derives one from the class's
 * shape, and any field change breaks reading previously serialized instances.
 */
package com.melvelio.monkey.yuntongxun.module.dialogueid;

import java.io.Serializable;

public class DialogueModel implements Serializable {
    private String dialoguleId;
    private String receiveHeadIcon;
    private String receiveUserName;
    private String receiveUserId;


    private String sendHeadIcon;
    private String sendUserName;


    public String getReceiveHeadIcon() {
        return receiveHeadIcon;
    }

    public void setReceiveHeadIcon(String receiveHeadIcon) {
        this.receiveHeadIcon = receiveHeadIcon;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public String getSendHeadIcon() {
        return sendHeadIcon;
    }

    public void setSendHeadIcon(String sendHeadIcon) {
        this.sendHeadIcon = sendHeadIcon;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getDialoguleId() {
        return dialoguleId;
    }

    public void setDialoguleId(String dialoguleId) {
        this.dialoguleId = dialoguleId;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }
}
