/*
 * Carries one attachment's identifier, name, size and address as strings, each set and read
 * through its own accessor pair with no validation.
 */
package com.melvelio.monkey.model.bean.project;

import com.melvelio.monkey.model.BaseBean;

/**
 * File or picture attached to a project.
 */
public class ProjectFileArrBean implements BaseBean {

    private String fileId;
    private String fileName;
    /**
     * The size is text too, so sorting or summing sizes needs a conversion outside this class.
     */
    private String fileSize;
    private String url;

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
}
