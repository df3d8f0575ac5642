/*
 * Contract for submitting a project for acceptance, with a way and a description.
 */
package com.melvelio.monkey.module.projectcommitcheck;

public interface IProjctCommitCheckPresenter {
    void commitCheck(String projectId, String submitWay, String otherDescription);
}
