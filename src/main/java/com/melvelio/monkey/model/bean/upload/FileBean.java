/*
 * Describes one uploaded file by id, name, size, URL and batch number, all stored as plain text
 * with no checks.
 */
package com.melvelio.monkey.model.bean.upload;

import com.melvelio.monkey.model.BaseBean;

/**
 * Uploaded file.
 */
public class FileBean implements BaseBean {

    private String fileId;
    private String fileName;
    /**
     * fileSize is text, not a number, so comparing or summing sizes needs parsing first.
     */
    private String fileSize;
    private String url;
    /**
     * batchNo is a field of its own; UploadResultBean also carries a batchNo, and nothing here
     * keeps the two equal.
     */
    private String batchNo;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }
}
