/*
 * Contract for requesting a follow of a talent at a list position.
 */
package com.melvelio.monkey.module.tabfind.talentlist;

public interface ITalentCollectPresenter {
    void followTalent(int action, String talentUserId, String tagId, int position);
}
