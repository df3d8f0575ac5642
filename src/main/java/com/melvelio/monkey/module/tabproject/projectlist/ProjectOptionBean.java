/*
 * Holds one choice: an id that is passed back to listeners when the choice is picked, and the text
 * shown for it.
 */
package com.melvelio.monkey.module.tabproject.projectlist;

public class ProjectOptionBean {
    /**
     * 选项
     */
    String pickString;

    /**
     * The id comes first and the display text second; both are Strings, so swapping them compiles
     * silently.
     */
    public ProjectOptionBean( String id,String pickString) {
        this.id = id;
        this.pickString = pickString;
    }

    /**
     * id
     */
    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPickString() {
        return pickString;
    }

    public void setPickString(String pickString) {
        this.pickString = pickString;
    }
}
