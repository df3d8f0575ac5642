/*
 * Requests a contract screen makes: load a project's contract, then accept or reject it.
 */
package com.melvelio.monkey.module.projectcontract;

public interface IContractPresenter {

    void getContractDetail(String projectId);

    void disposeProject(String projectId, int state);
}
