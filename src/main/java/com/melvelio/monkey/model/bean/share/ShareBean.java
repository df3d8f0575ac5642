/*
 * Carries the four texts the share dialog sends, set and read through plain accessors with no
 * checks or defaults.
 */
package com.melvelio.monkey.model.bean.share;

import com.melvelio.monkey.model.BaseBean;

/**
 * What the share dialog sends: title, text, link and the text for Weibo.
 */
public class ShareBean implements BaseBean {

    private String title;
    private String content;
    private String url;
    /**
     * weiboShareContent is kept apart from content, so the Weibo text can differ from the text
     * sent elsewhere; setting one never changes the other.
     */
    private String weiboShareContent;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWeiboShareContent() {
        return weiboShareContent;
    }

    public void setWeiboShareContent(String weiboShareContent) {
        this.weiboShareContent = weiboShareContent;
    }
}
