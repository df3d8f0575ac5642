/*
 * Holds one collected item, using the same fields whether it is a service or a shop: product name,
 * picture, price and trade count on one side, and store, user name and logo on the other. Fields
 * that an entry does not use may stay null. The collect flag is text and is compared as a string.
 */
package com.melvelio.monkey.model.bean.service;

import com.melvelio.monkey.model.BaseBean;

/**
 * Service or shop the user has collected; collectFlag "1" while collected.
 */
public class ServicesCollectBean implements BaseBean {

    private String id;
    private String productName;
    private String business;
    private String picUrl;
    /**
     * The price and its unit are separate strings, so display joins them and arithmetic parses
     * first.
     */
    private String price;
    private String priceUnitCn;
    private String tradeNums;
    private String storeId;
    private String storeName;
    /**
     * The user id, name and logo form a separate group from the store fields, and each is set on
     * its own.
     */
    private String userId;
    private String userName;
    private String userLogo;
    /**
     * Compare with equals("1"). A null flag from an entry never given one does not count as
     * collected by that rule.
     */
    private String collectFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceUnitCn() {
        return priceUnitCn;
    }

    public void setPriceUnitCn(String priceUnitCn) {
        this.priceUnitCn = priceUnitCn;
    }

    public String getTradeNums() {
        return tradeNums;
    }

    public void setTradeNums(String tradeNums) {
        this.tradeNums = tradeNums;
    }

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

    public String getCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(String collectFlag) {
        this.collectFlag = collectFlag;
    }
}
