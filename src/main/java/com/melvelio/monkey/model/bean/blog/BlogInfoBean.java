/*
 * Carries one user's blog and Q&A counts plus a follow flag as plain fields with getters and
 * setters.
 */
package com.melvelio.monkey.model.bean.blog;

import com.melvelio.monkey.model.BaseBean;

/**
 * A user's blog and Q&A figures; followed is not 0 when the current user follows them.
 */
public class BlogInfoBean implements BaseBean {

    /**
     * The counts mix types. articleNum, questionNum and answerNum are ints that default to 0,
     * while attentionNum and fansNum are strings that may be null and must be parsed for
     * arithmetic.
     */
    private int articleNum;
    private String attentionNum;
    private String fansNum;
    private int questionNum;
    private int answerNum;
    /**
     * Any non-zero value counts as following, not only 1, and an unset field reads 0.
     */
    private int followed;

    public int getArticleNum() {
        return articleNum;
    }

    public void setArticleNum(int articleNum) {
        this.articleNum = articleNum;
    }

    public String getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(String attentionNum) {
        this.attentionNum = attentionNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public int getFollowed() {
        return followed;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }
}
