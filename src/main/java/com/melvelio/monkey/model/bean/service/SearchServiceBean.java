/*
 * Holds one service listing as a mutable record, with a private field and a public getter/setter
 * pair for each value. No method validates, converts or derives anything. Each getter returns
 * exactly what its setter last stored, or the language default (null for strings, 0 for ints) if
 * it was never set. Because of this, any formatting or lookup of display text happens outside this
 * class.
 */
package com.melvelio.monkey.model.bean.service;

public class SearchServiceBean {
    /**
     * productName : string 服务名称
     * coverFileId : string 文件流ID
     * onShelfTime : string 上架时间
     * priceUnitCn : string 价格单位（中文）
     * price : string 价格
     * stateCn : string 上架中:未上架中；
     * storeName : string 店铺名称
     * state : int 状态：1:上架;2:下架
     * id : string 服务Id
     */

    private String productName;
    private String coverFileId;
    /**
     * Stored separately from coverFileId. Nothing here builds one from the other, so the two can
     * be set independently and can disagree.
     */
    private String coverFileUrl;
    private String onShelfTime;
    private String priceUnitCn;
    /**
     * The price is kept as text with no numeric parsing here, so callers that compare or sum
     * prices must parse it themselves.
     */
    private String price;
    private String stateCn;
    private String storeName;
    private String id;
    /**
     * An unset bean reads 0, which is neither of the two state values listed in the header
     * comment.
     */
    private int state;
    private String storeId;
    private int tradeNums;
    /**
     * This numeric unit sits beside priceUnitCn, but each setter writes only its own field, so
     * changing one never updates the other.
     */
    private int priceUnit;

    public int getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(int priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getCoverFileUrl() {
        return coverFileUrl;
    }

    public void setCoverFileUrl(String coverFileUrl) {
        this.coverFileUrl = coverFileUrl;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getTradeNums() {
        return tradeNums;
    }

    public void setTradeNums(int tradeNums) {
        this.tradeNums = tradeNums;
    }



    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCoverFileId() {
        return coverFileId;
    }

    public void setCoverFileId(String coverFileId) {
        this.coverFileId = coverFileId;
    }

    public String getOnShelfTime() {
        return onShelfTime;
    }

    public void setOnShelfTime(String onShelfTime) {
        this.onShelfTime = onShelfTime;
    }

    public String getPriceUnitCn() {
        return priceUnitCn;
    }

    public void setPriceUnitCn(String priceUnitCn) {
        this.priceUnitCn = priceUnitCn;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStateCn() {
        return stateCn;
    }

    public void setStateCn(String stateCn) {
        this.stateCn = stateCn;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
