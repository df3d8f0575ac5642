/*
 * Carries one carousel entry as four string fields with plain getters and setters, and holds no
 * logic of its own.
 */
package com.melvelio.monkey.model.bean.blog;

import com.melvelio.monkey.model.BaseBean;

/**
 * Carousel entry; type "0" links to a blog article whose id ends linkUrl.
 */
public class BannerBean implements BaseBean {

    private String title;
    private String coverImage;
    private String linkUrl;
    /**
     * Held as text, so a check against it must compare strings with equals rather than numbers. It
     * is null when unset.
     */
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
