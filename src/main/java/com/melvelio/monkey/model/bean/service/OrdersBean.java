/*
 * Flattens one buyer-side service order into strings for the product, its type and subtype names,
 * cover image, price and unit, delivery days, shop and seller, plus the order's state, state
 * label, available action and a review flag. No field is computed from another, and each accessor
 * only stores or returns its field. Price, delivery days and state are all text, so sorting,
 * arithmetic or state checks must convert or compare strings. Any string that was never set is
 * null.
 */
package com.melvelio.monkey.model.bean.service;

import com.melvelio.monkey.model.BaseBean;

/**
 * Service order of the buyer; businessState is the state code as text.
 */
public class OrdersBean implements BaseBean {

    /**
     * The order id, separate from productId, so looking up the order and looking up the product
     * need different keys.
     */
    private String id;
    private String productId;
    private String productName;
    private String productTypeName;
    private String productSubtypeName;
    /**
     * The cover is held both as a file id and as a ready URL. They are independent fields, so
     * changing one does not update the other.
     */
    private String coverFileId;
    private String coverFileUrl;
    /**
     * The price and its unit label are separate strings, and this class never joins them.
     */
    private String price;
    private String priceUnitName;
    /**
     * The delivery time in days as text, so date arithmetic must parse it first.
     */
    private String deliveryDays;
    private String storeId;
    private String storeName;
    private String nickName;
    /**
     * The state code as text, so test it with equals rather than ==. A code of 3 arrives as "3".
     */
    private String businessState;
    private String businessStateName;
    /**
     * The action label is stored independently of the state and not derived from it here.
     */
    private String businessAction;
    /**
     * An int flag that reads 0 when the answer omits it.
     */
    private int appraiseFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public String getProductSubtypeName() {
        return productSubtypeName;
    }

    public void setProductSubtypeName(String productSubtypeName) {
        this.productSubtypeName = productSubtypeName;
    }

    public String getCoverFileId() {
        return coverFileId;
    }

    public void setCoverFileId(String coverFileId) {
        this.coverFileId = coverFileId;
    }

    public String getCoverFileUrl() {
        return coverFileUrl;
    }

    public void setCoverFileUrl(String coverFileUrl) {
        this.coverFileUrl = coverFileUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceUnitName() {
        return priceUnitName;
    }

    public void setPriceUnitName(String priceUnitName) {
        this.priceUnitName = priceUnitName;
    }

    public String getDeliveryDays() {
        return deliveryDays;
    }

    public void setDeliveryDays(String deliveryDays) {
        this.deliveryDays = deliveryDays;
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBusinessState() {
        return businessState;
    }

    public void setBusinessState(String businessState) {
        this.businessState = businessState;
    }

    public String getBusinessStateName() {
        return businessStateName;
    }

    public void setBusinessStateName(String businessStateName) {
        this.businessStateName = businessStateName;
    }

    public String getBusinessAction() {
        return businessAction;
    }

    public void setBusinessAction(String businessAction) {
        this.businessAction = businessAction;
    }

    public int getAppraiseFlag() {
        return appraiseFlag;
    }

    public void setAppraiseFlag(int appraiseFlag) {
        this.appraiseFlag = appraiseFlag;
    }
}
