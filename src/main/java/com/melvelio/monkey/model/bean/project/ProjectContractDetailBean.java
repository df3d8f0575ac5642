/*
 * Holds a project's contract terms as plain mutable fields, read and written through paired
 * accessors with no checks and no derived values. Every field starts null until its setter runs,
 * so readers must cope with an unset name, price, time or file list.
 */
package com.melvelio.monkey.model.bean.project;

import com.melvelio.monkey.model.BaseBean;
import com.melvelio.monkey.model.bean.upload.FileBean;

import java.util.List;

/**
 * Employment contract of a project.
 */
public class ProjectContractDetailBean implements BaseBean {

    private String projectName;
    /**
     * The price is kept as text exactly as it was supplied, so any arithmetic on it needs a
     * conversion first.
     */
    private String comfirmPrice;
    private String deliverTime;
    private List<FileBean> filesArr;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getComfirmPrice() {
        return comfirmPrice;
    }

    public void setComfirmPrice(String comfirmPrice) {
        this.comfirmPrice = comfirmPrice;
    }

    public String getDeliverTime() {
        return deliverTime;
    }

    public void setDeliverTime(String deliverTime) {
        this.deliverTime = deliverTime;
    }

    public List<FileBean> getFilesArr() {
        return filesArr;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getFilesArr.
     */
    public void setFilesArr(List<FileBean> filesArr) {
        this.filesArr = filesArr;
    }
}
