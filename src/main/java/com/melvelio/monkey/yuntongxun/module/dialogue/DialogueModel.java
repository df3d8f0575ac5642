/*
 * Serializable data holder for one conversation entry. It stores the entry's id, the receiving and
 * sending party's icon, name and id, a long named register, the message text, an int message type
 * and an int do-not-disturb value. Instances are either filled in one step by the eleven-argument
 * constructor or created empty and filled through the setters. The public type codes and bracketed
 * content and label strings are defined here, but nothing in this class reads them.
 */
package com.melvelio.monkey.yuntongxun.module.dialogue;

import java.io.Serializable;

public class DialogueModel implements Serializable {
    /**
     * Fixed at 1 so that serialized instances stay readable as long as later field changes remain
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String dialoguleId;
    private String receiveHeadIcon;
    private String receiveUserName;
    private String receiveUserId;

    private String sendHeadIcon;
    private String sendUserName;
    private String sendUserId;

    private long register;

    private String content;
    private int msgType;

    /**
     * Kept as an int rather than a boolean; nothing in this class limits which values it may hold.
     */
    private int isNoticeDisturb;

    /**
     * Message type codes 0, 2, 3 and 1001 are not contiguous, and there is no constant for 1. The
     * setter and constructor store any int in msgType without checking it against these codes.
     */
    public final static int TYPE_SYS = 0;
    public final static int TYPE_PROJECT = 2;
    public final static int TYPE_ORDER = 3;
    public final static int TYPE_IM = 1001;

    /**
     * Bracketed placeholder texts for voice, project, service and picture messages.
     */
    public final static String CONTENT_VOICE ="[语音]";
    public final static String CONTENT_PROJECT = "[项目]";
    public final static String CONTENT_SERVICE = "[服务]";
    public final static String CONTENT_PIC = "[图片]";

    /**
     * Display labels that pair with TYPE_SYS, TYPE_PROJECT and TYPE_ORDER in that order.
     */
    public final static String TYPE_SYS_STR = "系统消息";
    public final static String TYPE_PROJECT_STR = "项目动态";
    public final static String TYPE_ORDER_STR = "服务动态";

    /**
     * Arguments are assigned positionally and several are adjacent Strings, so swapping two of
     * them, such as a name and an icon, still compiles and silently stores the wrong values.
     */
    public DialogueModel(String dialoguleId, String receiveHeadIcon, String receiveUserName, String receiveUserId, String sendHeadIcon, String sendUserName, String sendUserId, long register, String content, int msgType, int isNoticeDisturb) {
        this.dialoguleId = dialoguleId;
        this.receiveHeadIcon = receiveHeadIcon;
        this.receiveUserName = receiveUserName;
        this.receiveUserId = receiveUserId;
        this.sendHeadIcon = sendHeadIcon;
        this.sendUserName = sendUserName;
        this.sendUserId = sendUserId;
        this.register = register;
        this.content = content;
        this.msgType = msgType;
        this.isNoticeDisturb = isNoticeDisturb;
    }

    /**
     * Leaves every field null or zero, so each value must be set afterwards through the setters.
     */
    public DialogueModel() {
    }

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

    public long getRegister() {
        return register;
    }

    public void setRegister(long register) {
        this.register = register;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getIsNoticeDisturb() {
        return isNoticeDisturb;
    }

    public void setIsNoticeDisturb(int isNoticeDisturb) {
        this.isNoticeDisturb = isNoticeDisturb;
    }


}
