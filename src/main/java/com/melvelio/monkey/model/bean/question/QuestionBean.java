/*
 * Holds one Q&A question as a flat set of fields that list, detail and edit screens share, plus
 * two nested holders: the answerers' avatars and a review outcome. There is no logic; strings
 * start null and int flags start 0. Views and answer counts are text while the distinct-answerer
 * count is an int, so the two kinds need different handling. The nested types are static, so they
 * are created without an enclosing question.
 */
package com.melvelio.monkey.model.bean.question;

import com.melvelio.monkey.model.BaseBean;

import java.util.List;

/**
 * Question of the Q&A section, as listed, shown in detail and edited again.
 */
public class QuestionBean implements BaseBean {

    private String id;
    private String questionName;
    private String content;
    /**
     * The type and subtype are held as codes, with only the subtype also carrying a display name
     * below. Setting a code does not refresh that name.
     */
    private String questionType;
    private String subType;
    private String subTypeName;
    /**
     * The skill code and its tag are separate strings that nothing keeps in step.
     */
    private String skillCode;
    private String skillTag;
    /**
     * The two reward fields are independent strings: setting one leaves the other unchanged, so a
     * caller editing the reward must update both.
     */
    private String rewardAmount;
    private String rewardAmountYuan;
    /**
     * The state is an int code with a separate text label. Each setter touches only its own field,
     * and an unset state reads 0.
     */
    private int questionState;
    private String questionStateName;
    private String userId;
    private String nickName;
    private String userAvatar;
    private String publishTime;
    /**
     * The view and answer counts are text, so they display as given but need parsing before any
     * comparison or increment.
     */
    private String viewNum;
    private String answerNum;
    /**
     * Nothing ties this count to the size of answerUsers, so a screen should use whichever value
     * it needs rather than assume they match.
     */
    private int answerUserNum;
    /**
     * Null until set, so iterate only after a null check. The list is stored and returned as the
     * same reference.
     */
    private List<AnswerUser> answerUsers;
    /**
     * The collect, follow and delete flags are ints that default to 0 when absent, and no values
     * are enforced here.
     */
    private int collectFlag;
    private int followFlag;
    private int deleteFlag;
    private String detailUrl;
    /**
     * May be null when no review outcome is present. The remark is read through this nested
     * object.
     */
    private QuestionAudit questionAudit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getSubTypeName() {
        return subTypeName;
    }

    public void setSubTypeName(String subTypeName) {
        this.subTypeName = subTypeName;
    }

    public String getSkillCode() {
        return skillCode;
    }

    public void setSkillCode(String skillCode) {
        this.skillCode = skillCode;
    }

    public String getSkillTag() {
        return skillTag;
    }

    public void setSkillTag(String skillTag) {
        this.skillTag = skillTag;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getRewardAmountYuan() {
        return rewardAmountYuan;
    }

    public void setRewardAmountYuan(String rewardAmountYuan) {
        this.rewardAmountYuan = rewardAmountYuan;
    }

    public int getQuestionState() {
        return questionState;
    }

    public void setQuestionState(int questionState) {
        this.questionState = questionState;
    }

    public String getQuestionStateName() {
        return questionStateName;
    }

    public void setQuestionStateName(String questionStateName) {
        this.questionStateName = questionStateName;
    }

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

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public String getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(String answerNum) {
        this.answerNum = answerNum;
    }

    public int getAnswerUserNum() {
        return answerUserNum;
    }

    public void setAnswerUserNum(int answerUserNum) {
        this.answerUserNum = answerUserNum;
    }

    public List<AnswerUser> getAnswerUsers() {
        return answerUsers;
    }

    public void setAnswerUsers(List<AnswerUser> answerUsers) {
        this.answerUsers = answerUsers;
    }

    public int getCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(int collectFlag) {
        this.collectFlag = collectFlag;
    }

    public int getFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public QuestionAudit getQuestionAudit() {
        return questionAudit;
    }

    public void setQuestionAudit(QuestionAudit questionAudit) {
        this.questionAudit = questionAudit;
    }

    /**
     * User who answered the question.
     */
    public static class AnswerUser implements BaseBean {

        /**
         * Only the avatar is kept for each answerer; no name or id is stored.
         */
        private String userAvatar;

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }
    }

    /**
     * Outcome of the question's review.
     */
    public static class QuestionAudit implements BaseBean {

        /**
         * The review note as text, null if none was given.
         */
        private String auditRemark;

        public String getAuditRemark() {
            return auditRemark;
        }

        public void setAuditRemark(String auditRemark) {
            this.auditRemark = auditRemark;
        }
    }
}
