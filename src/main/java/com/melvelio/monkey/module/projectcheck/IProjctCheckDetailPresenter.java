/*
 * Contract for loading a project's acceptance detail by project id.
 */
package com.melvelio.monkey.module.projectcheck;

public interface IProjctCheckDetailPresenter {
    void getDetail(String projectId);
}
