package com.melvelio.monkey.module.userinfo.talent;

import android.support.annotation.Nullable;

/**
 * Server actions on a single talent: remark, collect, and private letter quota.
 */
public interface ITalentViewPresenter {

    /**
     * @param talentRemark 备注内容
     * @param talentUserId 定位需要
     * @param position     返回更新显示的位置
     */
    void remarkTalent(String talentRemark, String talentUserId, int position);

    /**
     * @param action       操作类型
     * @param talentUserId 定位需要
     * @param talentRemark 备注内容
     * @param position     返回更新显示的位置
     */
    void collectTalent(int action, String talentUserId, @Nullable String talentRemark, int position);

    /**
     * 获取人才私信剩余
     *
     * @param toUserId 人才的UserId
     */
    void getSendLetterSurplus(String toUserId);

    /**
     * 减少人才私信次数
     *
     * @param toUserId 人才的UserId
     */
    void reduceSendLetterNum(String toUserId);
}
