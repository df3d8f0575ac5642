/*
 * View callback the presenter calls once the server accepts the chosen skills.
 */
package com.melvelio.monkey.module.userinfo.userskill;

import com.melvelio.monkey.base.IBaseMvpView;

interface IUserSkillView extends IBaseMvpView {

    void completeUserSkill();
}
