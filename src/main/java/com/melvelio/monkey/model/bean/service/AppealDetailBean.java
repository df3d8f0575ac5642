/*
 * Records one appeal: its text, creation and update times, handling remark, state as both code and
 * label, and attached files. The times are strings, and nothing here parses them or checks that
 * the update follows creation.
 */
package com.melvelio.monkey.model.bean.service;

import com.melvelio.monkey.model.BaseBean;
import com.melvelio.monkey.model.bean.upload.FileBean;

import java.util.List;

/**
 * Appeal on a service order and how it was handled.
 */
public class AppealDetailBean implements BaseBean {

    private String content;
    private String createTime;
    private String updateTime;
    /**
     * The handling remark, separate from the appeal text in content and null until one is set.
     */
    private String remark;
    /**
     * The state is kept twice, as display text and as an int code. Each setter changes only its
     * own field, so a caller updating one must update the other.
     */
    private String stateName;
    /**
     * Reads 0 when never set, and no range is enforced.
     */
    private int state;
    /**
     * The list of attached files, stored by reference and null when none was set.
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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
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
