package com.melvelio.monkey.model.bean.blog;

import com.melvelio.monkey.model.BaseBean;

/**
 * A user's blog category (catalog); hasChoose marks the one picked in the chooser.
 */
public class BlogCategoryBean implements BaseBean {

    private String id;
    private String name;
    private String articleNum;
    private boolean hasChoose;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArticleNum() {
        return articleNum;
    }

    public void setArticleNum(String articleNum) {
        this.articleNum = articleNum;
    }

    public boolean isHasChoose() {
        return hasChoose;
    }

    public void setHasChoose(boolean hasChoose) {
        this.hasChoose = hasChoose;
    }

    /**
     * Same category when the ids match, so a copy from another list is found by List.contains.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof BlogCategoryBean && id != null && id.equals(((BlogCategoryBean) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
