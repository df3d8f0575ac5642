/*
 * Holds one chat message record as a serializable bean and tells the multi-item adapter of the
 * BaseRecyclerViewAdapterHelper library which row layout to use for it. getItemType works from two
 * inputs. The first is where the message came from: no sender, the user id held in userId, or
 * anyone else. The second is the string contentType code. From these it returns one of the int
 * item codes declared here. Everything else is plain accessors and two constructors that fill the
 * fields.
 */
package com.melvelio.monkey.yuntongxun.module.chatrecord;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melvelio.monkey.App;
import com.melvelio.monkey.common.ShareCacheHelper;

import java.io.Serializable;

public class ChatItemModel implements Serializable, MultiItemEntity {
    private static final long serialVersionUID = 1L;

    /**
     * These codes are compared as strings against contentType. getItemType only branches on text,
     * picture, voice, project, service and the two tip codes, so TYPE_VIDEO, TYPE_POI, TYPE_FILE
     * and TYPE_SYS fall through to a text layout when the message has a sender.
     */
    public static final String TYPE_TEXT = "1";
    public static final String TYPE_PIC = "4";
    public static final String TYPE_VOICE = "2";
    public static final String TYPE_VIDEO = "3";
    public static final String TYPE_POI = "5";
    public static final String TYPE_FILE = "6";
    public static final String TYPE_SYS = "7";
    public static final String TYPE_PROJECT = "8";
    public static final String TYPE_SERVIEC = "9";
    public static final String TYPE_PROJECT_TIP = "10";
    public static final String TYPE_SERVIEC_TIP = "11";


    /**
     * Item codes returned by getItemType. LEFT and RIGHT codes pair up by message kind, and each
     * code is a separate view type for the adapter.
     */
    public static final int LEFT_MSG_TEXT = 1;
    public static final int LEFT_MSG_PIC = 2;
    public static final int LEFT_MSG_VOICE = 3;
    public static final int RIGHT_MSG_TEXT = 4;
    public static final int RIGHT_MSG_PIC = 5;
    public static final int RIGHT_MSG_VOICE = 6;
    public static final int SYS_MSG = 7;
    public static final int LEFT_MSG_PROJECT = 8;
    public static final int RIGHT_MSG_PROJECT = 9;
    public static final int LEFT_MSG_SERVICE = 10;//服务商品消息
    public static final int RIGHT_MSG_SERVICE = 11;//服务商品消息
    public static final int TIP_MSG_PROJECT = 12;//项目提示消息
    public static final int TIP_MSG_SERVICE = 13;//接单提示消息

    public static final int FLAG_READ = 1;//已读
    public static final int FLAG_UNREAD = 0;//未读

    /**
     * Both flags start false and change only through the setters below.
     */
    private boolean isSending=false;
    private boolean isShowResend = false;
    private String duration;
    private String filePath;
    private String receiveNickname;
    private String receiveHeadImgUrl;
    private String sendNickname;
    private String sendHeadImgUrl;
    private String readMsg;
    private String ecMsgJson;
    /**
     * Filled from the shared cache through the application instance whenever an object is built,
     * and replaced by the full constructor's argument. Because the class is Serializable,
     * deserialization restores the stored value instead of reading the cache again.
     */
    private String userId = ShareCacheHelper.getUserId(App.getInstance());
    private int readFlag;
    private String extendData;
    private String sendTerminal;
    private String batch;
    private String content;
    private String receiveTerminal;
    private String sendUserId;

    /**
     * Picks the row layout. A null or empty sendUserId always gives SYS_MSG. Otherwise the sender
     * side is chosen by comparing with userId, and contentType chooses the kind. Example: userId
     * "u1", sendUserId "u1" and contentType "4" give RIGHT_MSG_PIC (5), while sendUserId "u2"
     * gives LEFT_MSG_PIC (2). contentType is dereferenced once a sender exists, so it has to be
     * set by then.
     */
    @Override
    public int getItemType() {
        if (sendUserId==null||sendUserId.equals("")) {
            return SYS_MSG;
        }
        // userId is the receiver of equals; a null sendUserId never reaches this line because the
        // check above returns first.
        if (userId.equals(sendUserId)) {
            if (contentType.equals(TYPE_TEXT)) {
                return RIGHT_MSG_TEXT;
            } else if (contentType.equals(TYPE_PIC)) {
                return RIGHT_MSG_PIC;
            } else if (contentType.equals(TYPE_VOICE)) {
                return RIGHT_MSG_VOICE;
            }else if (contentType.equals(TYPE_PROJECT)) {
                return RIGHT_MSG_PROJECT;
            }else if (contentType.equals(TYPE_SERVIEC)) {
                return RIGHT_MSG_SERVICE;
            }else if (contentType.equals(TYPE_PROJECT_TIP)) {
                return TIP_MSG_PROJECT;
            }else if (contentType.equals(TYPE_SERVIEC_TIP)) {
                return TIP_MSG_SERVICE;
            }else{
                return RIGHT_MSG_TEXT;
            }
        } else {
            if (contentType.equals(TYPE_TEXT)) {
                return LEFT_MSG_TEXT;
            } else if (contentType.equals(TYPE_PIC)) {
                return LEFT_MSG_PIC;
            } else if (contentType.equals(TYPE_VOICE)) {
                return LEFT_MSG_VOICE;
            }else if (contentType.equals(TYPE_PROJECT)) {
                return LEFT_MSG_PROJECT;
            }else if (contentType.equals(TYPE_SERVIEC)) {
                return LEFT_MSG_SERVICE;
            }else if (contentType.equals(TYPE_PROJECT_TIP)) {
                return TIP_MSG_PROJECT;
            }else if (contentType.equals(TYPE_SERVIEC_TIP)) {
                return TIP_MSG_SERVICE;
            }else {
                return LEFT_MSG_TEXT;
            }
        }
    }

    /**
     * isSending/setSending and getIsSending/setIsSending read and write the same flag, so either
     * pair can be used.
     */
    public boolean isSending() {
        return isSending;
    }

    public void setSending(boolean sending) {
        isSending = sending;
    }

    public boolean getIsSending() {
        return isSending;
    }

    public void setIsSending(boolean sending) {
        isSending = sending;
    }

    /**
     * Same arrangement as the sending flag: two accessor pairs over one isShowResend field.
     */
    public boolean isShowResend() {
        return isShowResend;
    }

    public void setShowResend(boolean showResend) {
        isShowResend = showResend;
    }

    public boolean getIsShowResend() {
        return isShowResend;
    }

    public void setIsShowResend(boolean showResend) {
        isShowResend = showResend;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getReceiveNickname() {
        return receiveNickname;
    }

    public void setReceiveNickname(String receiveNickname) {
        this.receiveNickname = receiveNickname;
    }

    public String getReceiveHeadImgUrl() {
        return receiveHeadImgUrl;
    }

    public void setReceiveHeadImgUrl(String receiveHeadImgUrl) {
        this.receiveHeadImgUrl = receiveHeadImgUrl;
    }

    public String getSendNickname() {
        return sendNickname;
    }

    public void setSendNickname(String sendNickname) {
        this.sendNickname = sendNickname;
    }

    public String getSendHeadImgUrl() {
        return sendHeadImgUrl;
    }

    public void setSendHeadImgUrl(String sendHeadImgUrl) {
        this.sendHeadImgUrl = sendHeadImgUrl;
    }

    public String getReadMsg() {
        return readMsg;
    }

    public void setReadMsg(String readMsg) {
        this.readMsg = readMsg;
    }

    public String getEcMsgJson() {
        return ecMsgJson;
    }

    public void setEcMsgJson(String ecMsgJson) {
        this.ecMsgJson = ecMsgJson;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public String getExtendData() {
        return extendData;
    }

    public void setExtendData(String extendData) {
        this.extendData = extendData;
    }

    public String getSendTerminal() {
        return sendTerminal;
    }

    public void setSendTerminal(String sendTerminal) {
        this.sendTerminal = sendTerminal;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReceiveTerminal() {
        return receiveTerminal;
    }

    public void setReceiveTerminal(String receiveTerminal) {
        this.receiveTerminal = receiveTerminal;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getModify() {
        return modify;
    }

    public void setModify(String modify) {
        this.modify = modify;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDialoguleId() {
        return dialoguleId;
    }

    public void setDialoguleId(String dialoguleId) {
        this.dialoguleId = dialoguleId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * These fields are declared after their accessors but behave like the ones above. contentType
     * is the field getItemType branches on, and only the listed TYPE_ codes give a non-text
     * layout.
     */
    private String modify;
    private String receiveUserId;
    private String msgTime;
    private String id;
    private String dialoguleId;
    private String contentType;
    private String register;
    private int status;

    /**
     * Leaves every field at its default except userId, which its initializer fills from the cache.
     */
    public ChatItemModel() {
    }

    /**
     * Copies each of the 26 arguments into the field of the same name. The userId argument
     * replaces the cached id, and that value decides which messages getItemType puts on the right.
     */
    public ChatItemModel(boolean isSending, boolean isShowResend, String duration, String filePath, String receiveNickname, String receiveHeadImgUrl, String sendNickname, String sendHeadImgUrl, String readMsg, String ecMsgJson, String userId, int readFlag, String extendData, String sendTerminal, String batch, String content, String receiveTerminal, String sendUserId, String modify, String receiveUserId, String msgTime, String id, String dialoguleId, String contentType, String register, int status) {
        this.isSending = isSending;
        this.isShowResend = isShowResend;
        this.duration = duration;
        this.filePath = filePath;
        this.receiveNickname = receiveNickname;
        this.receiveHeadImgUrl = receiveHeadImgUrl;
        this.sendNickname = sendNickname;
        this.sendHeadImgUrl = sendHeadImgUrl;
        this.readMsg = readMsg;
        this.ecMsgJson = ecMsgJson;
        this.userId = userId;
        this.readFlag = readFlag;
        this.extendData = extendData;
        this.sendTerminal = sendTerminal;
        this.batch = batch;
        this.content = content;
        this.receiveTerminal = receiveTerminal;
        this.sendUserId = sendUserId;
        this.modify = modify;
        this.receiveUserId = receiveUserId;
        this.msgTime = msgTime;
        this.id = id;
        this.dialoguleId = dialoguleId;
        this.contentType = contentType;
        this.register = register;
        this.status = status;
    }
}
