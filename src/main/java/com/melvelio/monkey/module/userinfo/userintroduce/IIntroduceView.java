/*
 * Screen contract: the base view methods plus a callback once the introduction has been saved.
 */
package com.melvelio.monkey.module.userinfo.userintroduce;

import com.melvelio.monkey.base.IBaseMvpView;

interface IIntroduceView extends IBaseMvpView {
    void saveIntroduce();
}
