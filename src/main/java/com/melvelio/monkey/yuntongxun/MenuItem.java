/*
 * Serializable record of one menu entry, grouped under MenuItemClass, whose fields are all strings
 * with plain getters and setters and no checks or conversion, so null and empty values pass
 * through unchanged. Order, flag and version values arrive as text, and any numeric meaning has to
 * be parsed by whoever reads them.
 */
package com.melvelio.monkey.yuntongxun;

import java.io.Serializable;

/**
 * 菜单项实体类
 *
 */
public class MenuItem implements Serializable {
    /**
     * Kept at 1 so that serialized instances read back under this class as long as the field
     * layout is compatible. The same value is also returned by getSerialversionuid.
     */
    private static final long serialVersionUID = 1L;

    private String Id;
    private String OrgCode;
    private String AppCode;
    private String MenuCode;
    private String MenuName;
    private String MenuParent;
    private String MenuData;
    /**
     * Unlike the other fields, this one starts lower-case, so anything that matches fields by
     * exact name sees menuIcon rather than MenuIcon.
     */
    private String menuIcon;
    private String MenuType;
    private String MenuDescription;
    private String SpellCode;
    /**
     * SortNo and Sort are both strings, so sorting them as text puts "10" before "9". Parse them
     * to numbers before ordering items.
     */
    private String SortNo;
    private String ValidFlag;
    private String ModifyTime;
    private String ExtData;
    /**
     * The version bounds are strings too. Comparing "100" with "99" as text gives the wrong order,
     * so a numeric range check must parse both ends first.
     */
    private String StartVersionCode;
    private String EndVersionCode;
    /**
     * OpenFlag and OpenMsg are stored as given; this class attaches no meaning to their values.
     */
    private String OpenFlag;
    private String OpenMsg;
    private String Sort;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getOrgCode() {
        return OrgCode;
    }

    public void setOrgCode(String orgCode) {
        this.OrgCode = orgCode;
    }

    public String getAppCode() {
        return AppCode;
    }

    public void setAppCode(String appCode) {
        this.AppCode = appCode;
    }

    public String getMenuCode() {
        return MenuCode;
    }

    public void setMenuCode(String menuCode) {
        this.MenuCode = menuCode;
    }

    public String getMenuName() {
        return MenuName;
    }

    public void setMenuName(String menuName) {
        this.MenuName = menuName;
    }

    public String getMenuParent() {
        return MenuParent;
    }

    public void setMenuParent(String menuParent) {
        this.MenuParent = menuParent;
    }

    public String getMenuData() {
        return MenuData;
    }

    public void setMenuData(String menuData) {
        this.MenuData = menuData;
    }

    public String getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(String menuIcon) {
        this.menuIcon = menuIcon;
    }

    public String getMenuType() {
        return MenuType;
    }

    public void setMenuType(String menuType) {
        this.MenuType = menuType;
    }

    public String getMenuDescription() {
        return MenuDescription;
    }

    public void setMenuDescription(String menuDescription) {
        this.MenuDescription = menuDescription;
    }

    public String getSpellCode() {
        return SpellCode;
    }

    public void setSpellCode(String spellCode) {
        this.SpellCode = spellCode;
    }

    public String getSortNo() {
        return SortNo;
    }

    public void setSortNo(String sortNo) {
        this.SortNo = sortNo;
    }

    public String getValidFlag() {
        return ValidFlag;
    }

    public void setValidFlag(String validFlag) {
        this.ValidFlag = validFlag;
    }

    public String getModifyTime() {
        return ModifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.ModifyTime = modifyTime;
    }

    public String getExtData() {
        return ExtData;
    }

    public void setExtData(String extData) {
        this.ExtData = extData;
    }

    public String getStartVersionCode() {
        return StartVersionCode;
    }

    public void setStartVersionCode(String startVersionCode) {
        this.StartVersionCode = startVersionCode;
    }

    public String getEndVersionCode() {
        return EndVersionCode;
    }

    public void setEndVersionCode(String endVersionCode) {
        this.EndVersionCode = endVersionCode;
    }

    public String getOpenFlag() {
        return OpenFlag;
    }

    public void setOpenFlag(String openFlag) {
        this.OpenFlag = openFlag;
    }

    public String getOpenMsg() {
        return OpenMsg;
    }

    public void setOpenMsg(String openMsg) {
        this.OpenMsg = openMsg;
    }

    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        this.Sort = sort;
    }

    /**
     * Static accessor that returns the constant serialVersionUID, 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
