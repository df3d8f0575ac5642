/*
 * Holds one comment or reply on a blog article as plain fields with getters and setters. The reply
 * fields tie a reply to the comment and the user it answers.
 */
package com.melvelio.monkey.model.bean.blog;

import com.melvelio.monkey.model.BaseBean;

/**
 * Comment on a blog article, or a reply to one (replyId is the comment replied to, 0 for a top-
 * level comment).
 */
public class BlogCommentBean implements BaseBean {

    /**
     * id and replyId are longs that default to 0 when unset. A source that omits replyId therefore
     * yields a bean that reads as a top-level comment.
     */
    private long id;
    /**
     * articleId is a String, unlike the long id, so matching a comment to a BlogBean compares that
     * bean's String id with equals.
     */
    private String articleId;
    private String content;
    private String createTime;
    private String createUserId;
    private String createUserName;
    private String userAvatar;
    private long replyId;
    /**
     * Nothing here keeps replyUserId and replyUserName in step with replyId; each setter stores
     * only its own field.
     */
    private String replyUserId;
    private String replyUserName;
    /**
     * replyNum is an int count that defaults to 0 and is not updated when replies are added
     * elsewhere.
     */
    private int replyNum;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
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

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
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

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }
}
