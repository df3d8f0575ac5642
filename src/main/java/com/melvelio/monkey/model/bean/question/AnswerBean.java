/*
 * Holds one answer option as a label string and a code string, both plain get/set fields with no
 * validation, and either may be null until set.
 */
package com.melvelio.monkey.model.bean.question;

import com.melvelio.monkey.model.BaseBean;

/**
 *  问题回复答案
 */
public class AnswerBean implements BaseBean {


    private String answerLabel;
    private String answerCode;

    public String getAnswerLabel() {
        return answerLabel;
    }

    public void setAnswerLabel(String answerLabel) {
        this.answerLabel = answerLabel;
    }

    public String getAnswerCode() {
        return answerCode;
    }

    public void setAnswerCode(String answerCode) {
        this.answerCode = answerCode;
    }
}
