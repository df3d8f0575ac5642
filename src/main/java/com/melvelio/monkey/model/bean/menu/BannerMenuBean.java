/*
 * Holds one banner menu entry as plain fields: name, type, sort key, background and icon image
 * URLs, activity number, target URL and file batch number. Every accessor reads or writes its
 * field unchanged. Nothing is validated or derived, and any field that is never set stays null.
 */
package com.melvelio.monkey.model.bean.menu;

import com.melvelio.monkey.model.BaseBean;

public class BannerMenuBean implements BaseBean {

    private String id;

    private String menuName;

    private String menuType;

    /**
     * The sort key is a String, so String.compareTo orders "10" before "9"; a numeric order needs
     * the values parsed first.
     */
    private String sortNo;

    private String bgImageUrl;

    private String iconImageUrl;

    private String activityNo;

    /**
     * Kept exactly as received; no URL format check is made.
     */
    private String menuUrl;

    private String fileBatchNo;

    public String getFileBatchNo() {
        return fileBatchNo;
    }

    public void setFileBatchNo(String fileBatchNo) {
        this.fileBatchNo = fileBatchNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public String getActivityNo() {
        return activityNo;
    }

    public void setActivityNo(String activityNo) {
        this.activityNo = activityNo;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    public void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }
}
