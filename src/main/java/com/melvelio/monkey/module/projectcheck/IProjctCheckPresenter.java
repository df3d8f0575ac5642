/*
 * Contract for submitting a decision with its target id, reason and state code.
 */
package com.melvelio.monkey.module.projectcheck;

public interface IProjctCheckPresenter {
    void commitCheck(String acceptanceId, String reason, String state);
}
