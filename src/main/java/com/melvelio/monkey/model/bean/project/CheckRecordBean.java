/*
 * Holds one acceptance submission as plain fields with getters and setters. It covers how the work
 * was submitted, its notes and attachments, and the outcome.
 */
package com.melvelio.monkey.model.bean.project;

import com.melvelio.monkey.model.BaseBean;
import com.melvelio.monkey.model.bean.upload.FileBean;

import java.util.List;

/**
 * Acceptance submission of a project; state 1 accepted, 2 rejected.
 */
public class CheckRecordBean implements BaseBean {

    private String id;
    private String submitWay;
    private String otherDescription;
    /**
     * attachFile and attachFileName are plain strings held beside the filesArr list. The bean does
     * not relate them to each other.
     */
    private String attachFile;
    private String attachFileName;
    /**
     * rejectReason is plain text and is not cleared when state changes, since each setter stores
     * only its own field.
     */
    private String rejectReason;
    private String createTime;
    /**
     * createTime and updateTime are received text and must be parsed before comparing them.
     */
    private String updateTime;
    /**
     * state defaults to 0 when unset, which is neither of the two outcome codes above.
     */
    private int state;
    /**
     * filesArr is stored by reference, so changes to the passed list show through the getter. It
     * is null until set.
     */
    private List<FileBean> filesArr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubmitWay() {
        return submitWay;
    }

    public void setSubmitWay(String submitWay) {
        this.submitWay = submitWay;
    }

    public String getOtherDescription() {
        return otherDescription;
    }

    public void setOtherDescription(String otherDescription) {
        this.otherDescription = otherDescription;
    }

    public String getAttachFile() {
        return attachFile;
    }

    public void setAttachFile(String attachFile) {
        this.attachFile = attachFile;
    }

    public String getAttachFileName() {
        return attachFileName;
    }

    public void setAttachFileName(String attachFileName) {
        this.attachFileName = attachFileName;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<FileBean> getFilesArr() {
        return filesArr;
    }

    public void setFilesArr(List<FileBean> filesArr) {
        this.filesArr = filesArr;
    }
}
