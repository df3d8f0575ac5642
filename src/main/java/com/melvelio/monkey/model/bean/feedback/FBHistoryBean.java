/*
 * Holds one sent feedback's id, text and time as strings with plain getters and setters, and has
 * no logic.
 */
package com.melvelio.monkey.model.bean.feedback;

import com.melvelio.monkey.model.BaseBean;

/**
 * One feedback the user sent.
 */
public class FBHistoryBean implements BaseBean {

    private String id;
    private String content;
    /**
     * content and createTime are kept as received text and are not parsed or trimmed here.
     */
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
