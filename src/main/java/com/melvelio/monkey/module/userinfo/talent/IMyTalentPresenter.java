/*
 * Contract for loading one page of the user's saved talents by page index.
 */
package com.melvelio.monkey.module.userinfo.talent;

public interface IMyTalentPresenter {

    void getMyTalents(int pageIndex);
}
