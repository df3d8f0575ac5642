/*
 * Holds one saved draft's id, title, brief and creation time as strings with plain getters and
 * setters. It has no body content or state flags of its own.
 */
package com.melvelio.monkey.model.bean.blog;

import com.melvelio.monkey.model.BaseBean;

/**
 * Saved blog draft in the draft box.
 */
public class BlogDraftBean implements BaseBean {

    private String id;
    private String articleTitle;
    private String articleBrief;
    /**
     * createTime is kept as received text, so any sorting or formatting has to parse it first.
     */
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getArticleBrief() {
        return articleBrief;
    }

    public void setArticleBrief(String articleBrief) {
        this.articleBrief = articleBrief;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
