/*
 * Built once through its constructor with no setters, so each section header keeps its values
 * after creation.
 */
package com.melvelio.monkey.model.bean.project;

import com.melvelio.monkey.model.BaseBean;

/**
 * Section title of the home page: icon, name and the screen its "more" opens.
 */
public class NavProjectContentBean implements BaseBean {

    private int parentIcon;
    private String parentName;

    private int type;
    /**
     * Holds a Class object, not an instance, so it can name the target screen without creating it.
     * It is null if the caller passes null.
     */
    private Class<?> aClass;

    /**
     * The argument order is type, name, icon, class, which differs from the field order. Swapping
     * icon and type would still compile, since both are int.
     */
    public NavProjectContentBean(int type, String parentName, int parentIcon, Class<?> aClass) {
        this.type = type;
        this.parentName = parentName;
        this.parentIcon = parentIcon;
        this.aClass = aClass;
    }

    public int getParentIcon() {
        return parentIcon;
    }

    public String getParentName() {
        return parentName;
    }

    public Class<?> getaClass() {
        return aClass;
    }
}
