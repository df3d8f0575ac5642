/*
 * Requests a question detail screen can make, each keyed by an id: load the detail, delete, close,
 * collect, focus, praise, choose an answer and report.
 */
package com.melvelio.monkey.module.question.detail;

public interface IQuestionDetailPresenter {


     void getDetail(String questionId);

    void delete(String questionId);

    void close(String questionId);

    void collect(String questionId, String collectType);

    void focus(String id);

    void praise(String id);

    void chooseAnswer(String questionId, String answerId);

    void report(int reportType, String id, String userId, String content);
}
