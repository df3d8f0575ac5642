/*
 * Callbacks that TalentViewPresenter calls with the results of its collect, remark and
 * letter-quota requests.
 */
package com.melvelio.monkey.module.userinfo.talent;

public interface IMyTalentView {

    void collectTalent(int pageIndex);

    void remarkBack(int pageIndex, String remark);

    void showSendLetterNums(int recordFlag, String remainder);

    void reduceSendLetterNumsBack(int recordFlag, String remainder);
}
