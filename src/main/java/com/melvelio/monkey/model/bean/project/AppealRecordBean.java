/*
 * Holds one appeal's text, time, state and attached files as plain fields with getters and
 * setters.
 */
package com.melvelio.monkey.model.bean.project;

import com.melvelio.monkey.model.BaseBean;
import com.melvelio.monkey.model.bean.upload.FileBean;

import java.util.List;

/**
 * Appeal filed on a project, with its attachments.
 */
public class AppealRecordBean implements BaseBean {

    private String content;
    private String createTime;
    /**
     * state is a String here, unlike the int state in CheckRecordBean, so it is compared as text.
     */
    private String state;
    /**
     * filesArr is stored by reference and is null until set, so callers should check it before
     * iterating.
     */
    private List<FileBean> filesArr;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<FileBean> getFilesArr() {
        return filesArr;
    }

    public void setFilesArr(List<FileBean> filesArr) {
        this.filesArr = filesArr;
    }
}
