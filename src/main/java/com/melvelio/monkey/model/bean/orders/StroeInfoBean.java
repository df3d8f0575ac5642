/*
 * Holds a shop and its owner's id, name and logo as strings with plain getters and setters.
 */
package com.melvelio.monkey.model.bean.orders;

import com.melvelio.monkey.model.BaseBean;

/**
 * Shop that sells a service, as sent beside the service detail.
 */
public class StroeInfoBean implements BaseBean {

    private String storeId;
    private String storeName;
    /**
     * userId, userName and userLogo describe the owning user, while storeId and storeName describe
     * the shop. Nothing links them beyond sharing this bean.
     */
    private String userId;
    private String userName;
    private String userLogo;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }
}
