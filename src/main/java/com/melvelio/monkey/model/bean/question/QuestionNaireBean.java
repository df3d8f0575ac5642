/*
 * Pairs a questionnaire question's id and text with its list of answer options. The options use
 * AnswerBean from the same package, and the list is stored and returned as the same reference,
 * null until set.
 */
package com.melvelio.monkey.model.bean.question;

import com.melvelio.monkey.model.BaseBean;

import java.util.List;

/**
 * Question of the new-user questionnaire with its answer options.
 */
public class QuestionNaireBean implements BaseBean {

    private String questionId;
    private String questionDesc;
    private List<AnswerBean> answers;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionDesc() {
        return questionDesc;
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }

    public List<AnswerBean> getAnswers() {
        return answers;
    }

    public void setAnswers(List<AnswerBean> answers) {
        this.answers = answers;
    }
}
