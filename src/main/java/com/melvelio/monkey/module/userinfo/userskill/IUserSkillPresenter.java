/*
 * Contract the skill screen uses to send its chosen skills for saving.
 */
package com.melvelio.monkey.module.userinfo.userskill;

import com.melvelio.monkey.model.DictsBean;

import java.util.List;

public interface IUserSkillPresenter {
    /**
     * 设置擅长技能
     */
    void completeUserSkill(List<DictsBean> skillList);
}
