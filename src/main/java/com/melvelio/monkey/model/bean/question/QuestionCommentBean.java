/*
 * Represents one entry in a question's answer thread, with one shape shared by top-level answers
 * and replies, which replyId tells apart. The fields are set and read independently, and the class
 * does no grouping of replies itself.
 */
package com.melvelio.monkey.model.bean.question;

import com.melvelio.monkey.model.BaseBean;

/**
 * Answer to a question, or a reply to an answer (replyId is the answer replied to, 0 for an
 * answer).
 */
public class QuestionCommentBean implements BaseBean {

    /**
     * The id is a long while questionId and userId are strings, so compare ids numerically and
     * question ids as text.
     */
    private long id;
    private String questionId;
    private String content;
    private String createTime;
    private String userId;
    private String nickName;
    private String userAvatar;
    /**
     * An int flag that reads 0 when never set. Nothing here prevents several entries from being
     * marked best.
     */
    private int isBest;
    /**
     * The praise flag and praiseNum are independent, so toggling praise must update both, because
     * neither setter touches the other.
     */
    private int praiseFlag;
    private int praiseNum;
    /**
     * Also a long, matched against another entry's id. A value that was never set reads 0, which
     * the class comment treats as a top-level answer.
     */
    private long replyId;
    /**
     * The replied-to user's id and nickname are kept here so a reply can name its target without
     * looking that user up.
     */
    private String replyUserId;
    private String replyNickName;
    /**
     * The count of replies under this entry, an int that defaults to 0.
     */
    private int replyNum;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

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

    public int getIsBest() {
        return isBest;
    }

    public void setIsBest(int isBest) {
        this.isBest = isBest;
    }

    public int getPraiseFlag() {
        return praiseFlag;
    }

    public void setPraiseFlag(int praiseFlag) {
        this.praiseFlag = praiseFlag;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public long getReplyId() {
        return replyId;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }
}
