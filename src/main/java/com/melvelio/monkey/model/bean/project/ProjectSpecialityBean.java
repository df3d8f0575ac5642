/*
 * Describes one applicant for a project: identity, avatar, pitch, offered price, completed-order
 * count and a settlement type code. Each field has a plain getter and setter with no logic between
 * them.
 */
package com.melvelio.monkey.model.bean.project;

import com.melvelio.monkey.model.BaseBean;

/**
 * Expert who applied for a project, with the offer.
 */
public class ProjectSpecialityBean implements BaseBean {

    private String userId;
    private String nickName;
    private String userAvatar;
    private String applyDesc;
    /**
     * The offer is text, so comparing two applicants' prices needs parsing and handling of null.
     */
    private String projectOffer;
    /**
     * The completed-order count arrives as text, so numeric ranking of applicants must parse it
     * and cope with null or non-numeric values.
     */
    private String finishOrderNums;
    /**
     * The meanings of this int code are not defined here, and it reads 0 when it was never set.
     */
    private int settleType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getApplyDesc() {
        return applyDesc;
    }

    public void setApplyDesc(String applyDesc) {
        this.applyDesc = applyDesc;
    }

    public String getProjectOffer() {
        return projectOffer;
    }

    public void setProjectOffer(String projectOffer) {
        this.projectOffer = projectOffer;
    }

    public String getFinishOrderNums() {
        return finishOrderNums;
    }

    public void setFinishOrderNums(String finishOrderNums) {
        this.finishOrderNums = finishOrderNums;
    }

    public int getSettleType() {
        return settleType;
    }

    public void setSettleType(int settleType) {
        this.settleType = settleType;
    }
}
