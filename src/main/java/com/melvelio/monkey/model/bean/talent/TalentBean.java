/*
 * Carries one talent's public profile as plain mutable fields with getters and setters, and
 * implements BaseBean. Several values come in pairs: a raw code plus a ready-made display string,
 * such as sex/sexCn, settleType/settleTypeCn, positionType/positionTypeCn, city/cityCn,
 * workExperience/workExperienceCn and loginTime/loginTimeCn. No method links the two halves of a
 * pair. Each setter writes only its own field, so whoever fills the bean must set both halves to
 * keep them consistent. Unset numeric fields read 0 and unset strings read null.
 */
package com.melvelio.monkey.model.bean.talent;

import com.melvelio.monkey.model.BaseBean;

public class TalentBean implements BaseBean
{
    /**
     * 用户ID
     * userId
     */
    private String userId;
    /**
     * 用户昵称
     * nickName
     */
    private String nickName;
    /**
     * 人才备注
     * talentRemark
     */
    private String talentRemark;
    /**
     * 头像
     * userAvatar
     */
    private String userAvatar;
    /**
     * 性别
     * sex
     */
    private int sex;
    /**
     * 性别中文
     * sexCn
     */
    private String sexCn;
    /**
     * 头衔
     * positionTitle
     */
    private String positionTitle;
    /**
     * 工种
     * positionType
     */
    private String positionType;
    /**
     * 工种中文
     * positionTypeCn
     */
    private String positionTypeCn;
    /**
     * 合作方式
     * settleType
     */
    private int settleType;
    /**
     * 合作方式中文
     * settleTypeCn
     */
    private String settleTypeCn;
    /**
     * 现居城市
     * city
     */
    private String city;
    /**
     * 现居城市中文
     * cityCn
     */
    private String cityCn;
    /**
     * 工作经验
     * workExperience
     */
    private int workExperience;
    /**
     * 工作经验中文
     * workExperienceCn
     */
    private String workExperienceCn;
    /**
     * 日薪
     * daySalary
     */
    private long daySalary;
    /**
     * 技能标签组合
     * skillNames
     */
    private String skillNames;
    /**
     * 样本名称组合
     * sampleNames
     */
    private String sampleNames;
    /**
     * 已完成订单数量
     * finishOrderNums
     */
    private int finishOrderNums;
    /**
     * 登录时间
     * loginTime
     */
    private String loginTime;
    /**
     * 登录时间中文
     * loginTimeCn
     */
    private String loginTimeCn;
    /**
     * 是否已收藏 1：收藏；2：未收藏
     * followFlag
     */
    private int followFlag;
    /**
     * 店铺ID
     * storeId
     */
    private String storeId;
    /**
     * 商品数量
     * productNum
     */
    private int productNum;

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

    public String getTalentRemark() {
        return talentRemark;
    }

    public void setTalentRemark(String talentRemark) {
        this.talentRemark = talentRemark;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    /**
     * Returns the raw int code. sexCn holds the text to show, and this getter does not consult it.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSexCn() {
        return sexCn;
    }

    public void setSexCn(String sexCn) {
        this.sexCn = sexCn;
    }

    public String getPositionTitle() {
        return positionTitle;
    }

    public void setPositionTitle(String positionTitle) {
        this.positionTitle = positionTitle;
    }

    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public String getPositionTypeCn() {
        return positionTypeCn;
    }

    public void setPositionTypeCn(String positionTypeCn) {
        this.positionTypeCn = positionTypeCn;
    }

    /**
     * Returns the raw cooperation-mode code as set. The matching display text lives only in
     * settleTypeCn.
     */
    public int getSettleType() {
        return settleType;
    }

    public void setSettleType(int settleType) {
        this.settleType = settleType;
    }

    public String getSettleTypeCn() {
        return settleTypeCn;
    }

    public void setSettleTypeCn(String settleTypeCn) {
        this.settleTypeCn = settleTypeCn;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCn() {
        return cityCn;
    }

    public void setCityCn(String cityCn) {
        this.cityCn = cityCn;
    }

    public int getWorkExperience() {
        return workExperience;
    }

    public void setWorkExperience(int workExperience) {
        this.workExperience = workExperience;
    }

    public String getWorkExperienceCn() {
        return workExperienceCn;
    }

    public void setWorkExperienceCn(String workExperienceCn) {
        this.workExperienceCn = workExperienceCn;
    }

    /**
     * Held as a long and returned unchanged, with no unit or currency conversion in this class. It
     * reads 0 when never set.
     */
    public long getDaySalary() {
        return daySalary;
    }

    public void setDaySalary(long daySalary) {
        this.daySalary = daySalary;
    }

    /**
     * Several skill labels arrive combined in one string. This class does no splitting, so any
     * separator handling belongs to the caller.
     */
    public String getSkillNames() {
        return skillNames;
    }

    public void setSkillNames(String skillNames) {
        this.skillNames = skillNames;
    }

    /**
     * Like skillNames, this is a single combined string returned as stored, without splitting.
     */
    public String getSampleNames() {
        return sampleNames;
    }

    public void setSampleNames(String sampleNames) {
        this.sampleNames = sampleNames;
    }

    public int getFinishOrderNums() {
        return finishOrderNums;
    }

    public void setFinishOrderNums(int finishOrderNums) {
        this.finishOrderNums = finishOrderNums;
    }

    /**
     * Kept as an unparsed string. The human-readable form is the separate loginTimeCn field, which
     * this getter does not touch.
     */
    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getLoginTimeCn() {
        return loginTimeCn;
    }

    public void setLoginTimeCn(String loginTimeCn) {
        this.loginTimeCn = loginTimeCn;
    }

    /**
     * The field comment documents 1 for followed and 2 for not followed, but a bean whose flag was
     * never set returns 0. A check written as "== 2" and one written as "!= 1" therefore disagree
     * for such a bean.
     */
    public int getFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Plain int count returned as stored. It is 0 both when never set and when the store truly has
     * no products.
     */
    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }
}
