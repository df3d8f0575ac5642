/*
 * Wraps replies, a BasePagerBean of QuestionCommentBean, behind one getter and setter pair that
 * stores and returns the same reference; it is null until set.
 */
package com.melvelio.monkey.model.bean.question;

import com.melvelio.monkey.model.BaseBean;
import com.melvelio.monkey.model.BasePagerBean;

public class QuestionCommentSecondBean implements BaseBean {


    private BasePagerBean<QuestionCommentBean> replies;

    public BasePagerBean<QuestionCommentBean> getReplies() {
        return replies;
    }

    public void setReplies(BasePagerBean<QuestionCommentBean> replies) {
        this.replies = replies;
    }
}
