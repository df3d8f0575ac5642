/*
 * Holds one column menu entry's id, name and icon as strings with plain getters and setters.
 */
package com.melvelio.monkey.model.bean.blog;

import com.melvelio.monkey.model.BaseBean;

/**
 * Blog column menu entry.
 */
public class MenuBean implements BaseBean {

    private String id;
    private String name;
    /**
     * icon is a String, not an int, so it holds whatever text the source sent.
     */
    private String icon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
