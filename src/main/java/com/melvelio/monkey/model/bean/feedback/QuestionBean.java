package com.melvelio.monkey.model.bean.feedback;

import com.melvelio.monkey.model.BaseBean;

/**
 * Help-centre question; its answer is an H5 page opened by id.
 */
public class QuestionBean implements BaseBean {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
