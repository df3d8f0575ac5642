/*
 * Holds one project or job record as a serializable value with plain getters and setters and no
 * logic. The numeric fields id, applyNum, projectState and relationType are primitives that read 0
 * when unset. Every other field, times and amounts included, is a String that reads null when
 * unset and is never parsed here.
 */
package com.melvelio.monkey.model.bean.job;

import com.melvelio.monkey.model.BaseBean;

public class JobBean implements BaseBean{

    /**
     * A primitive long, so an unset id reads 0 rather than null, unlike the boxed Long id in
     * TalentAreaBean.
     */
    private long id;
    private int applyNum;
    /**
     * A String kept apart from the numeric id; nothing links the two.
     */
    private String projectNo;
    private String projectDesc;
    private String projectName;
    private String projectClass;
    private String projectSubtype;
    /**
     * Each ...Cn field (projectSubtypeCn, projectSkillCn, projectStateCn) is stored on its own and
     * never derived from its partner field.
     */
    private String projectSubtypeCn;
    private String projectSkill;
    private String projectSkillCn;
    private String projectCycle;
    /**
     * Amounts arrive and stay as strings, so parse before any arithmetic and expect null if unset.
     */
    private String projectBudget;
    /**
     * createTime, acceptanceTime and deliverTime are plain strings; this class does no date
     * parsing or time-zone handling.
     */
    private String createTime;
    private String projectClassIcon;
    /**
     * An int defaulting to 0; projectStateCn beside it must be set separately.
     */
    private int projectState;
    private String projectStateCn;
    private String relationTypeIcon;
    private int relationType;
    /**
     * The getter and setter follow this field's spelling, so any mapping by property name must use
     * comfirmPrice.
     */
    private String comfirmPrice;
    private String acceptanceTime;
    private String deliverTime;
    /**
     * A String, unlike the int state fields above, so compare it with equals rather than ==.
     */
    private String applyState;

    public long getId() {
        return id;
    }

    public void setId(long id) {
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

    public String getProjectClass() {
        return projectClass;
    }

    public void setProjectClass(String projectClass) {
        this.projectClass = projectClass;
    }

    public String getProjectClassIcon() {
        return projectClassIcon;
    }

    public void setProjectClassIcon(String projectClassIcon) {
        this.projectClassIcon = projectClassIcon;
    }

    public String getProjectDesc() {
        return projectDesc;
    }

    public void setProjectDesc(String projectDesc) {
        this.projectDesc = projectDesc;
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

    public int getApplyNum() {
        return applyNum;
    }

    /**
     * No lower bound is enforced; any int, including a negative one, is stored.
     */
    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }



    public String getApplyState() {
        return applyState;
    }

    public void setApplyState(String applyState) {
        this.applyState = applyState;
    }

    public String getProjectCycle() {
        return projectCycle;
    }

    public void setProjectCycle(String projectCycle) {
        this.projectCycle = projectCycle;
    }

    public int getProjectState() {
        return projectState;
    }

    public void setProjectState(int projectState) {
        this.projectState = projectState;
    }

    public String getProjectStateCn() {
        return projectStateCn;
    }

    public void setProjectStateCn(String projectStateCn) {
        this.projectStateCn = projectStateCn;
    }

    public String getRelationTypeIcon() {
        return relationTypeIcon;
    }

    public void setRelationTypeIcon(String relationTypeIcon) {
        this.relationTypeIcon = relationTypeIcon;
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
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

    public String getAcceptanceTime() {
        return acceptanceTime;
    }

    public void setAcceptanceTime(String acceptanceTime) {
        this.acceptanceTime = acceptanceTime;
    }

    public String getProjectSkillCn() {
        return projectSkillCn;
    }

    public void setProjectSkillCn(String projectSkillCn) {
        this.projectSkillCn = projectSkillCn;
    }

    public String getProjectSubtypeCn() {
        return projectSubtypeCn;
    }

    public void setProjectSubtypeCn(String projectSubtypeCn) {
        // Stores the value as given; nothing keeps it consistent with projectSubtype.
        this.projectSubtypeCn = projectSubtypeCn;
    }
}
