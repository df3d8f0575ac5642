/*
 * Combines a service's own details with the shop that sells it, as two nested objects, each set
 * separately. ProductDetail holds the service's identity, category labels, cover, price with unit,
 * trade count, state, and invalid and collect flags, all as strings. The shop part reuses
 * StroeInfoBean from the orders package. Either part may be null, since nothing here creates
 * defaults.
 */
package com.melvelio.monkey.model.bean.service;

import com.melvelio.monkey.model.BaseBean;
import com.melvelio.monkey.model.bean.orders.StroeInfoBean;

/**
 * Service with the shop that sells it.
 */
public class ServiceDetailBean implements BaseBean {

    /**
     * The service part, null until it is set.
     */
    private ProductDetail productDetail;
    /**
     * The shop part, held as a separate object so it can be set or replaced without touching the
     * service details.
     */
    private StroeInfoBean storeInfo;

    public ProductDetail getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(ProductDetail productDetail) {
        this.productDetail = productDetail;
    }

    public StroeInfoBean getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StroeInfoBean storeInfo) {
        this.storeInfo = storeInfo;
    }

    /**
     * The service itself; also sent as JSON inside chat messages.
     */
    public static class ProductDetail implements BaseBean {

        private String id;
        private String productName;
        /**
         * The type and subtype labels are ready for display, and no codes are held for them here.
         */
        private String productTypeCn;
        private String productSubtypeCn;
        private String coverFileUrl;
        /**
         * The price and unit label are separate strings, and the price is not parsed.
         */
        private String price;
        private String priceUnitCn;
        /**
         * The trade count is text, so it is shown as given.
         */
        private String tradeNums;
        /**
         * The state and both flags are strings, so checks must use string equality: a flag of 1 is
         * the text "1", and null means it was never set.
         */
        private String state;
        private String invalidFlag;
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

        public String getProductTypeCn() {
            return productTypeCn;
        }

        public void setProductTypeCn(String productTypeCn) {
            this.productTypeCn = productTypeCn;
        }

        public String getProductSubtypeCn() {
            return productSubtypeCn;
        }

        public void setProductSubtypeCn(String productSubtypeCn) {
            this.productSubtypeCn = productSubtypeCn;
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

        public String getTradeNums() {
            return tradeNums;
        }

        public void setTradeNums(String tradeNums) {
            this.tradeNums = tradeNums;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getInvalidFlag() {
            return invalidFlag;
        }

        public void setInvalidFlag(String invalidFlag) {
            this.invalidFlag = invalidFlag;
        }

        public String getCollectFlag() {
            return collectFlag;
        }

        public void setCollectFlag(String collectFlag) {
            this.collectFlag = collectFlag;
        }
    }
}
