/*
 * One entry of the wallet's payment record: order id, product text, total fee and pay time, all as
 * strings.
 */
package com.melvelio.monkey.model.bean.wallet;

import com.melvelio.monkey.model.BaseBean;

/**
 * Entry of the wallet's payment record.
 */
public class WalletListBean implements BaseBean {

    private String orderId;
    private String productInfo;
    /**
     * totalFee and payTime are kept as text, so they show as given and need parsing before any sum
     * or date sort.
     */
    private String totalFee;
    private String payTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
