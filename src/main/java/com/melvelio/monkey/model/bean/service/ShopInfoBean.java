/*
 * Holds the shop header data for the public shop page as plain strings, read and written only
 * through its getters and setters. No field is checked or converted, so each value is whatever the
 * caller last set, and null until then.
 */
package com.melvelio.monkey.model.bean.service;

import com.melvelio.monkey.model.BaseBean;

/**
 * Shop header of the public shop page; collectFlag "1" while collected.
 */
public class ShopInfoBean implements BaseBean {

    /**
     * id identifies the shop record, while userId, userName and userLogo describe its owner; the
     * two ids are separate fields and nothing here keeps them in step.
     */
    private String id;
    private String userId;
    private String userName;
    private String userLogo;
    private String storeName;
    private String storeDesc;
    private String storeLogo;
    private String homepage;
    /**
     * tradeNums and collectNums are counts kept as text, so showing them needs no conversion but
     * any arithmetic needs parsing first.
     */
    private String tradeNums;
    private String collectNums;
    /**
     * collectFlag is a String, so the collected test must compare text, e.g.
     * "1".equals(getCollectFlag()), which also treats null as not collected.
     */
    private String collectFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreDesc() {
        return storeDesc;
    }

    public void setStoreDesc(String storeDesc) {
        this.storeDesc = storeDesc;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getHomepage() {
        return homepage;
    }

    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public String getTradeNums() {
        return tradeNums;
    }

    public void setTradeNums(String tradeNums) {
        this.tradeNums = tradeNums;
    }

    public String getCollectNums() {
        return collectNums;
    }

    public void setCollectNums(String collectNums) {
        this.collectNums = collectNums;
    }

    public String getCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(String collectFlag) {
        this.collectFlag = collectFlag;
    }
}
