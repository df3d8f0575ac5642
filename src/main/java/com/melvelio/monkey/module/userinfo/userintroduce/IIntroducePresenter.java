/*
 * Contract for saving the user's self-introduction text, implemented by IntroducePresenter.
 */
package com.melvelio.monkey.module.userinfo.userintroduce;

public interface IIntroducePresenter {
    void saveIntroduce(String content);
}
