/*
 * Presenter requests: paged project lists, optionally with order and search value, banners for a
 * location and project, and hot questions.
 */
package com.melvelio.monkey.module.tabproject;

public interface IProjectPresenter {
    void getProjectList(int pageIndex, int pageSize, String cid, String user);

    void getProjectList(int pageIndex, int pageSize, String cid, String user, String order, String searchValue);

    void getBanner(String location, String projectId);

    void getHotQuestions();
}
