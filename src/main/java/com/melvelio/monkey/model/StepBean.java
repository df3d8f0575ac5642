package com.melvelio.monkey.model;

/**
 * One step of a StepView: its label and state (0 done, -1 not yet).
 */
public class StepBean implements BaseBean {

    private String name;
    private int state;

    public StepBean(String name, int state) {
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }
}
