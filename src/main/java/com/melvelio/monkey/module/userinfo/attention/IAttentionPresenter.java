/*
 * Contract the attention screen calls: load one page of users, and toggle following the user at a
 * row position.
 */
package com.melvelio.monkey.module.userinfo.attention;

public interface IAttentionPresenter {
    // 获取关注/粉丝信息
    void getAttentionInfo(String userId, int pageIndex, int type);

    void handleAttentionState(String id, int position);
}
