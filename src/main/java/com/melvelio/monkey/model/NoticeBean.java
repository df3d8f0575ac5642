/*
 * Holds one notice: a String id, a numeric type, the user id, the text, the creation time as a
 * string, a project id, a push type and a read flag. It has a full constructor, an empty one, and
 * a getter and setter for each field.
 */
package com.melvelio.monkey.model;

/**
 * Notice shown in the message centre, stored in the NOTICE_BEAN table; readFlag is 1 once read.
 */
public class NoticeBean implements BaseBean {
    /**
     * A String, matching NoticeHelper's key type.
     */
    private String id;
    private int noticeType;
    private String userId;
    private String noticeContent;
    /**
     * Stored as text, so any ordering by this field compares strings, not times.
     */
    private String createTime;
    private String projectId;
    private String pushType;
    /**
     * Starts at 0 under the empty constructor, so a new notice does not count as read.
     */
    private int readFlag;

    /**
     * Eight positional arguments, five of them Strings, so the order must match the fields
     * exactly; a swapped pair of strings still compiles.
     */
    public NoticeBean(String id, int noticeType, String userId, String noticeContent, String createTime, String projectId, String pushType, int readFlag) {
        this.id = id;
        this.noticeType = noticeType;
        this.userId = userId;
        this.noticeContent = noticeContent;
        this.createTime = createTime;
        this.projectId = projectId;
        this.pushType = pushType;
        this.readFlag = readFlag;
    }

    public NoticeBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }
}
