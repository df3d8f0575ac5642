/*
 * Holds one selectable option: an id that is reported back when the option is chosen, and the text
 * shown in its list row. Both are set by the constructor or the setters.
 */
package com.melvelio.monkey.module.service.serviceoption;

public class ServiceOptionBean {
   String  id;
    String pickString;

    public ServiceOptionBean(String id, String pickString) {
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
