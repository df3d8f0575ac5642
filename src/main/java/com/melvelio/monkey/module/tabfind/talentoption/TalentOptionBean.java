/*
 * Holds one option as an id plus the text shown for it; TalentSortDialog shows pickString in a row
 * and passes both values to its click listener.
 */
package com.melvelio.monkey.module.tabfind.talentoption;

public class TalentOptionBean {

    String id;
    String pickString;

    public TalentOptionBean(String id, String pickString) {
        this.id = id;
        this.pickString = pickString;
    }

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
