/*
 * Carries one received order as plain fields with getters and setters. productId links the order
 * to the service it was placed for.
 */
package com.melvelio.monkey.model.bean.orders;

import com.melvelio.monkey.model.BaseBean;

/**
 * Order a shop owner received for one of its services.
 */
public class SoldOutOrderBean implements BaseBean {

    private String id;
    /**
     * productId refers to the service, while id is the order's own id. They are separate values
     * and must not be swapped.
     */
    private String productId;
    private String productName;
    private String coverFileUrl;
    /**
     * price is received text and must be parsed before any arithmetic.
     */
    private String price;
    /**
     * businessAction, businessStateName and businessState are independent fields, so the int code
     * and its display name are not kept in step here.
     */
    private String businessAction;
    private String businessStateName;
    private int businessState;
    /**
     * deliveryDays is a whole-day count that defaults to 0 when the source omits it, so 0 cannot
     * be told apart from unset.
     */
    private int deliveryDays;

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

    public String getBusinessAction() {
        return businessAction;
    }

    public void setBusinessAction(String businessAction) {
        this.businessAction = businessAction;
    }

    public String getBusinessStateName() {
        return businessStateName;
    }

    public void setBusinessStateName(String businessStateName) {
        this.businessStateName = businessStateName;
    }

    public int getBusinessState() {
        return businessState;
    }

    public void setBusinessState(int businessState) {
        this.businessState = businessState;
    }

    public int getDeliveryDays() {
        return deliveryDays;
    }

    public void setDeliveryDays(int deliveryDays) {
        this.deliveryDays = deliveryDays;
    }
}
