/*
 * Contract for presenters that save a new question from a map of request parameters.
 */
package com.melvelio.monkey.module.question.add;

import java.util.Map;

public interface IAddQuestionPresenter {
    void saveQuestion(Map<String, Object> params);
}
