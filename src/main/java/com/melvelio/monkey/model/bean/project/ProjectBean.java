/*
 * Holds one project row as plain fields with getters and setters. Most values are received text,
 * with two flags beside them.
 */
package com.melvelio.monkey.model.bean.project;

import com.melvelio.monkey.model.BaseBean;

/**
 * Project in the project lists.
 */
public class ProjectBean implements BaseBean {

    private String id;
    /**
     * projectNo is a separate string from id, and nothing here derives one from the other.
     */
    private String projectNo;
    private String projectName;
    /**
     * projectState is held as text, so it is compared with equals rather than as a number.
     */
    private String projectState;
    private String projectSubtype;
    private String projectSkill;
    /**
     * The budget and the view and apply counts are strings. They are shown as given and must be
     * parsed for arithmetic, and null is not guarded.
     */
    private String projectBudget;
    private String viewNum;
    private String applyNum;
    /**
     * isPressing is an int flag that defaults to 0 when unset, while mySelfProject is a boolean
     * that defaults to false. The two use different kinds of flag.
     */
    private int isPressing;
    /**
     * Whoever fills the bean sets this flag. The class holds no user id to decide it from.
     */
    private boolean mySelfProject;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectState() {
        return projectState;
    }

    public void setProjectState(String projectState) {
        this.projectState = projectState;
    }

    public String getProjectSubtype() {
        return projectSubtype;
    }

    public void setProjectSubtype(String projectSubtype) {
        this.projectSubtype = projectSubtype;
    }

    public String getProjectSkill() {
        return projectSkill;
    }

    public void setProjectSkill(String projectSkill) {
        this.projectSkill = projectSkill;
    }

    public String getProjectBudget() {
        return projectBudget;
    }

    public void setProjectBudget(String projectBudget) {
        this.projectBudget = projectBudget;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public int getIsPressing() {
        return isPressing;
    }

    public void setIsPressing(int isPressing) {
        this.isPressing = isPressing;
    }

    public boolean isMySelfProject() {
        return mySelfProject;
    }

    public void setMySelfProject(boolean mySelfProject) {
        this.mySelfProject = mySelfProject;
    }
}
