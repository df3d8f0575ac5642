/*
 * Holds one listed service as plain fields with getters and setters. The int state holds the shelf
 * code and stateCn holds its display text, and the two are set separately.
 */
package com.melvelio.monkey.model.bean.orders;

import com.melvelio.monkey.model.BaseBean;

/**
 * Service the shop owner has listed, with its shelf state.
 */
public class OnSaleServiceBean implements BaseBean {

    private String id;
    private String productName;
    private String coverFileUrl;
    /**
     * price is received text, so parse it before any arithmetic. priceUnitCn is kept as its own
     * string rather than folded into price.
     */
    private String price;
    private String priceUnitCn;
    private String stateCn;
    /**
     * state is an int that defaults to 0 when unset. Nothing here ties it to stateCn.
     */
    private int state;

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

    public String getPriceUnitCn() {
        return priceUnitCn;
    }

    public void setPriceUnitCn(String priceUnitCn) {
        this.priceUnitCn = priceUnitCn;
    }

    public String getStateCn() {
        return stateCn;
    }

    public void setStateCn(String stateCn) {
        this.stateCn = stateCn;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
