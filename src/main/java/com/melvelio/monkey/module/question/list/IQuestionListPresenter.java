/*
 * Presenter contract to fetch one page of questions filtered by type, sort, catalog id and
 * keyword.
 */
package com.melvelio.monkey.module.question.list;

public interface IQuestionListPresenter {

    void getQuestionList(int page, String type, String sort, String catalogId, String keyword);

}
