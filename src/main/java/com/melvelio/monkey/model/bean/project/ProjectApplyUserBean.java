/*
 * Holds one user's id, nickname, avatar and mobile number as strings with plain getters and
 * setters.
 */
package com.melvelio.monkey.model.bean.project;

import com.melvelio.monkey.model.BaseBean;

/**
 * User who applied for, or published, a project.
 */
public class ProjectApplyUserBean implements BaseBean {

    private String userId;
    private String nickName;
    private String userAvatar;
    /**
     * mobile is stored as given text with no format check.
     */
    private String mobile;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
