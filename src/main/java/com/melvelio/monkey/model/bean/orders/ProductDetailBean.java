/*
 * Holds one product's details as plain fields: identifiers, type and subtype codes with their
 * Chinese display names, description, cover and gallery images, price and unit, trade count, state
 * and timestamps, plus a nested store object. Accessors read and write fields unchanged. The only
 * derived value is getUrlSize, which counts the image URLs packed into the single picUrlList
 * string with '|' as the separator. Unlike OrderDetailBean, the time getters here return the
 * stored text without formatting.
 */
package com.melvelio.monkey.model.bean.orders;

import android.text.TextUtils;

import com.melvelio.monkey.model.BaseBean;

/**
 * 商品详情实体类
 */

public class ProductDetailBean implements BaseBean {


    /**
     * id
     */
    private String id;

    /**
     * 商品编号
     */
    private String productNo;

    /**
     * 商铺编号
     */
    private String storeId;

    /**
     * 用户编号
     */
    private String userId;

    /**
     * 商品类型
     */
    private String productType;

    /**
     * 商品类型中文
     */
    private String productTypeCn;

    /**
     * 商品子类
     */
    private String productSubtype;

    /**
     * 商品子类中文
     */
    private String productSubtypeCn;

    /**
     * 商品名称
     */
    private String productName;

    /**
     * 商品简介
     */
    private String productDesc;

    /**
     * 商品封面文件编号
     */
    private String coverFileId;
    /**
     * Kept alongside coverFileId; the bean stores both and does not derive one from the other.
     */
    private String coverFileUrl;

    /**
     * 商品价格
     */
    private String price;

    /**
     * 价格单位
     */
    private String priceUnit;

    /**
     * 价格单位中文
     */
    private String priceUnitCn;

    /**
     * 图片批次号
     */
    private String picBatchNo;

    /**
     * 图片地址
     */
    private String picUrlList;

    /**
     * 交易数量
     */
    private String tradeNums;

    /**
     * 商品状态
     */
    private int state;

    /**
     * 上架时间
     */
    private String onShelfTime;

    /**
     * 提交时间
     */
    private String submitTime;

    /**
     * 无效标识
     */
    private String invalidFlag;

    /**
     * A nested store object that is set and returned as the same reference; this class reads none
     * of its fields.
     */
    private StroeInfoBean storeInfo;

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductTypeCn() {
        return productTypeCn;
    }

    public void setProductTypeCn(String productTypeCn) {
        this.productTypeCn = productTypeCn;
    }

    public String getProductSubtype() {
        return productSubtype;
    }

    public void setProductSubtype(String productSubtype) {
        this.productSubtype = productSubtype;
    }

    public String getProductSubtypeCn() {
        return productSubtypeCn;
    }

    public void setProductSubtypeCn(String productSubtypeCn) {
        this.productSubtypeCn = productSubtypeCn;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    /**
     * This is a primitive int, so a product whose state is never set reports 0.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Returned as stored text, with no date formatting applied here.
     */
    public String getOnShelfTime() {
        return onShelfTime;
    }

    public void setOnShelfTime(String onShelfTime) {
        this.onShelfTime = onShelfTime;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPicBatchNo() {
        return picBatchNo;
    }

    public void setPicBatchNo(String picBatchNo) {
        this.picBatchNo = picBatchNo;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    /**
     * The trade count is kept as text, so it has to be parsed before any arithmetic.
     */
    public String getTradeNums() {
        return tradeNums;
    }

    public void setTradeNums(String tradeNums) {
        this.tradeNums = tradeNums;
    }

    public String getInvalidFlag() {
        return invalidFlag;
    }

    public void setInvalidFlag(String invalidFlag) {
        this.invalidFlag = invalidFlag;
    }

    public StroeInfoBean getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StroeInfoBean storeInfo) {
        this.storeInfo = storeInfo;
    }

    /**
     * Returns the whole '|'-joined string; getUrlSize is the only method here that splits it.
     */
    public String getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(String picUrlList) {
        this.picUrlList = picUrlList;
    }

    public String getPriceUnitCn() {
        return priceUnitCn;
    }

    public void setPriceUnitCn(String priceUnitCn) {
        this.priceUnitCn = priceUnitCn;
    }

    /**
     * Counts the image URLs in picUrlList. Null or empty gives 0, text without '|' gives 1, and
     * otherwise it returns the number of pieces after splitting on '|'. For example, "a|b|c"
     * returns 3.
     */
    public int getUrlSize() {
        if (TextUtils.isEmpty(picUrlList)) {
            return 0;
        } else {
            // A non-empty string with no separator counts as one URL, so the split is skipped.
            if (picUrlList.contains("|")) {
                // The pipe is escaped because split takes a regular expression, where a bare '|'
                // means alternation. String.split drops trailing empty pieces but keeps inner
                // ones, so "a|b|" counts 2 while "a||b" counts 3.
                return picUrlList.split("\\|").length;
            } else {
                return 1;
            }
        }
    }
}
