/*
 * Serializable group of menu entries inside a Menu: a class code, display name, color and item
 * style, all strings, plus the MenuItem list for the group. Accessors store and return values
 * unchanged.
 */
package com.melvelio.monkey.yuntongxun;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 菜单类型实体类
 *
 */
public class MenuItemClass implements Serializable {
    private static final long serialVersionUID = 1L;

    private String MenuClass;
    private String MenuClassName;
    private String MenuClassColor;
    private String MenuItemsStyle;

    /**
     * Stays null until setItem is called; getItem returns this same list, so edits through it
     * change the group.
     */
    private ArrayList<MenuItem> Item;

    public String getMenuClass() {
        return MenuClass;
    }

    public void setMenuClass(String menuClass) {
        this.MenuClass = menuClass;
    }

    public ArrayList<MenuItem> getItem() {
        return Item;
    }

    public void setItem(ArrayList<MenuItem> item) {
        this.Item = item;
    }

    public String getMenuClassColor() {
        return MenuClassColor;
    }

    public void setMenuClassColor(String menuClassColor) {
        this.MenuClassColor = menuClassColor;
    }

    public String getMenuClassName() {
        return MenuClassName;
    }

    public void setMenuClassName(String menuClassName) {
        this.MenuClassName = menuClassName;
    }

    public String getMenuItemsStyle() {
        return MenuItemsStyle;
    }

    public void setMenuItemsStyle(String menuItemsStyle) {
        this.MenuItemsStyle = menuItemsStyle;
    }

}
