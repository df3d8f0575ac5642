/*
 * Carries one order as plain fields with getters and setters. The ints payState and orderType hold
 * codes, while payStateCn holds display text. Nothing here keeps a code and its text in step, so a
 * caller that changes one must change the other.
 */
package com.melvelio.monkey.model.bean.orders;

import com.melvelio.monkey.model.BaseBean;

/**
 * Membership or contact-purchase order; payState 0 unpaid (leftTime seconds to pay), 1 paid, 3
 * cancelled.
 */
public class MemberOrdersBean implements BaseBean {

    private String orderId;
    private String businessId;
    private String extInfo;
    private String productInfo;
    /**
     * totalFee, expireTime and payTime are kept as received text. Amounts and times must be parsed
     * before any arithmetic or comparison.
     */
    private String totalFee;
    private String expireTime;
    private String payTime;
    private String payStateCn;
    private int orderType;
    /**
     * payState defaults to 0 when unset, which reads the same as unpaid under the codes above.
     */
    private int payState;
    /**
     * leftTime is a long count of seconds; for example, 90 is 1 minute 30 seconds. The bean stores
     * it once and never decrements it, so a countdown must track elapsed time itself.
     */
    private long leftTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayStateCn() {
        return payStateCn;
    }

    public void setPayStateCn(String payStateCn) {
        this.payStateCn = payStateCn;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }
}
