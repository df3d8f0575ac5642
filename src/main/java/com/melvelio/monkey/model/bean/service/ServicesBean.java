/*
 * Wraps one page of a service list in two levels: the outer object holds a PageData, which holds
 * the page number, total count and the services on that page. A caller reaches the services
 * through getPageData().getList(), and either step can return null if that part was never set.
 * This class only stores the paging numbers and does no paging itself.
 */
package com.melvelio.monkey.model.bean.service;

import com.melvelio.monkey.model.BaseBean;

import java.util.List;

/**
 * Service list answer: one page of services.
 */
public class ServicesBean implements BaseBean {

    /**
     * Null until set, so check it before reading the page.
     */
    private PageData pageData;

    public PageData getPageData() {
        return pageData;
    }

    public void setPageData(PageData pageData) {
        this.pageData = pageData;
    }

    /**
     * Page number, total count and the services of the page.
     */
    public static class PageData implements BaseBean {

        /**
         * An int that reads 0 when absent.
         */
        private int page;
        /**
         * A total across pages, so comparing it with the items loaded so far tells whether more
         * remain: a count of 45 after three pages of 15 means the list is complete.
         */
        private int count;
        /**
         * Only the current page's services, stored by reference.
         */
        private List<Detail> list;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<Detail> getList() {
            return list;
        }

        public void setList(List<Detail> list) {
            this.list = list;
        }

        /**
         * Service in the list.
         */
        public static class Detail implements BaseBean {

            private String id;
            private String productName;
            private String coverFileUrl;
            /**
             * The price and unit are separate text fields, as in the detail bean.
             */
            private String price;
            private String priceUnitCn;
            private String tradeNums;
            /**
             * Each list item carries its shop's id and name alongside the service fields.
             */
            private String storeId;
            private String storeName;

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
        }
    }
}
