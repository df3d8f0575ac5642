/*
 * Holds one row of a follow or fan list as plain mutable fields with getters and setters. Nothing
 * is validated, so any value, including null, is stored as given.
 */
package com.melvelio.monkey.model.bean.attention;

import com.melvelio.monkey.model.BaseBean;

/**
 * A followed user or fan in the follow lists; checked is 1 while the current user follows them.
 */
public class AttentionBean implements BaseBean {

    private String userId;
    private String nickName;
    private String userAvatar;
    /**
     * Counts are kept as strings, so they are shown as received and must be parsed before any
     * arithmetic. A null or non-numeric value is not guarded here.
     */
    private String attentionNum;
    private String fansNum;
    private String articleNum;
    /**
     * An int field, so a bean whose source never set it reads 0.
     */
    private int checked;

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

    public String getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(String attentionNum) {
        this.attentionNum = attentionNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getArticleNum() {
        return articleNum;
    }

    public void setArticleNum(String articleNum) {
        this.articleNum = articleNum;
    }

    public int getChecked() {
        return checked;
    }

    /**
     * Any int is stored without checking that it is 0 or 1.
     */
    public void setChecked(int checked) {
        this.checked = checked;
    }
}
