/*
 * Captures an unfinished question: title, body, reward text, the chosen type and subtype entries,
 * selected positions and the author id. All fields are plain references with accessors and no
 * checks, so any part may be null in a draft saved early.
 */
package com.melvelio.monkey.model.bean.question;

import com.melvelio.monkey.model.BaseBean;
import com.melvelio.monkey.model.DictsBean;

import java.util.Set;

/**
 * Question being written, kept locally as JSON until it is published.
 */
public class QuestionDraftBean implements BaseBean {

    private String id;
    private String title;
    private String content;
    /**
     * The reward is kept as entered text, not parsed, so partial input survives in the draft.
     */
    private String money;
    /**
     * Whole dictionary entries are stored rather than bare codes, so the chosen type and subtype
     * can be restored along with their labels.
     */
    private DictsBean questionTypeBean;
    private DictsBean subTypeBean;
    /**
     * A Set, so each position appears at most once, and the Set interface defines no iteration
     * order.
     */
    private Set<Integer> selectPos;
    /**
     * The author id is stored with the draft content, and this class never checks it.
     */
    private String createUserId;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public DictsBean getQuestionTypeBean() {
        return questionTypeBean;
    }

    public void setQuestionTypeBean(DictsBean questionTypeBean) {
        this.questionTypeBean = questionTypeBean;
    }

    public DictsBean getSubTypeBean() {
        return subTypeBean;
    }

    public void setSubTypeBean(DictsBean subTypeBean) {
        this.subTypeBean = subTypeBean;
    }

    public Set<Integer> getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(Set<Integer> selectPos) {
        this.selectPos = selectPos;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }
}
