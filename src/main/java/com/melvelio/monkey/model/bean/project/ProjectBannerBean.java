/*
 * Wraps a single picture URL set once in the constructor; with no setter, it cannot change
 * afterwards.
 */
package com.melvelio.monkey.model.bean.project;

import com.melvelio.monkey.model.BaseBean;

/**
 * Home banner picture.
 */
public class ProjectBannerBean implements BaseBean {

    private String url;

    public ProjectBannerBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
