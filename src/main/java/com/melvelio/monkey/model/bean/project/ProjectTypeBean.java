/*
 * A home-grid entry built once through the constructor from a label, a type code and an icon
 * resource id. It has no setters, so values stay as constructed.
 */
package com.melvelio.monkey.model.bean.project;

import com.melvelio.monkey.model.BaseBean;

/**
 * Project type in the home grid.
 */
public class ProjectTypeBean implements BaseBean {

    private String name;
    private int iconRes;

    private int type;

    /**
     * The argument order is name, type, icon, which differs from the field order. Both trailing
     * arguments are ints, so swapping them still compiles.
     */
    public ProjectTypeBean(String name, int type, int iconRes) {
        this.name = name;
        this.type = type;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
