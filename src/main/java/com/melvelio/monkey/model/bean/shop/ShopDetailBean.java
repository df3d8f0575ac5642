/*
 * Holds the owner's shop as edited in the shop console (name, description, logo, homepage, close
 * reason and state), each stored exactly as set with no validation.
 */
package com.melvelio.monkey.model.bean.shop;

import com.melvelio.monkey.model.BaseBean;

/**
 * The owner's shop as edited in the shop console; state 0 open, 2 closed by the platform.
 */
public class ShopDetailBean implements BaseBean {

    private String id;
    private String storeName;
    private String description;
    /**
     * The logo appears twice, as a batch number and as a URL; the two are separate fields, and
     * setting one leaves the other as it was.
     */
    private String logoBatchNo;
    private String logoUrl;
    /**
     * storeHomepage and storeHomepageUrl are likewise independent fields that are never derived
     * from each other.
     */
    private String storeHomepage;
    private String storeHomepageUrl;
    /**
     * closeReason is a plain field; nothing here ties it to state, so it may be set or null
     * whatever the state is.
     */
    private String closeReason;
    /**
     * As an int, state starts at 0 in a new bean, which by the class comment reads as open until a
     * value is set.
     */
    private int state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogoBatchNo() {
        return logoBatchNo;
    }

    public void setLogoBatchNo(String logoBatchNo) {
        this.logoBatchNo = logoBatchNo;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getStoreHomepage() {
        return storeHomepage;
    }

    public void setStoreHomepage(String storeHomepage) {
        this.storeHomepage = storeHomepage;
    }

    public String getStoreHomepageUrl() {
        return storeHomepageUrl;
    }

    public void setStoreHomepageUrl(String storeHomepageUrl) {
        this.storeHomepageUrl = storeHomepageUrl;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
