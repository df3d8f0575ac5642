/*
 * Carries two lists of QuestionCommentBean, best and hots, through plain getters and setters. Each
 * setter stores the reference it is given and each getter returns it as is, so either list may be
 * null when absent.
 */
package com.melvelio.monkey.model.bean.question;

import com.melvelio.monkey.model.BaseBean;

import java.util.List;

public class QuestionCommentOtherBean implements BaseBean {


    private List<QuestionCommentBean> best;
    private List<QuestionCommentBean> hots;

    public List<QuestionCommentBean> getBest() {
        return best;
    }

    public void setBest(List<QuestionCommentBean> best) {
        this.best = best;
    }

    public List<QuestionCommentBean> getHots() {
        return hots;
    }

    public void setHots(List<QuestionCommentBean> hots) {
        this.hots = hots;
    }
}
