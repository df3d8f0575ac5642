/*
 * Pairs an upload's batch number with the list of FileBean entries stored under it.
 */
package com.melvelio.monkey.model.bean.upload;

import com.melvelio.monkey.model.BaseBean;

import java.util.List;

/**
 * Upload answer: the batch number and the stored files.
 */
public class UploadResultBean implements BaseBean {

    private String batchNo;
    /**
     * list stays null until setList is called, and getList returns that same list object, so
     * callers should check for null before looping.
     */
    private List<FileBean> list;

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public List<FileBean> getList() {
        return list;
    }

    public void setList(List<FileBean> list) {
        this.list = list;
    }
}
