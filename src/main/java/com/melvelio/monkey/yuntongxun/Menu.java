/*
 * Serializable holder for a whole menu: a style string, an update flag and time, and a list of
 * MenuItemClass groups that each hold MenuItem entries; every accessor stores or returns the value
 * as given.
 */
package com.melvelio.monkey.yuntongxun;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 菜单实体类
 *
 */
public class Menu implements Serializable {

    private static final long serialVersionUID = 1L;

    private String MenuStyle;

    private boolean NeedUpdate;
    private String UpdateTime;

    /**
     * Stays null until setItems is called; getItems returns this same list object, so a caller's
     * edits to it change the menu.
     */
    private ArrayList<MenuItemClass> Items;

    public boolean isNeedUpdate() {
        return NeedUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.NeedUpdate = needUpdate;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.UpdateTime = updateTime;
    }

    public String getMenuStyle() {
        return MenuStyle;
    }

    public void setMenuStyle(String menuStyle) {
        this.MenuStyle = menuStyle;
    }

    public ArrayList<MenuItemClass> getItems() {
        return Items;
    }

    public void setItems(ArrayList<MenuItemClass> items) {
        this.Items = items;
    }

}
