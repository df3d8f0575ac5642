/*
 * Validates and submits an intention application; isCheck is the contract agreement flag.
 */
package com.melvelio.monkey.module.apply;

public interface IIntentionApplyPresenter {
    void submitApplyProject(String projectId, boolean isCheck, String applyDesc, String projectOffer);
}
