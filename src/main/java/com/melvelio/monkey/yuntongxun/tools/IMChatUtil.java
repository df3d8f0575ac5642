/*
 * Opens the chat screen with one user. Every overload builds the same Intent holding the user's
 * id, nickname and avatar, and two of them also attach a project or a service detail under its own
 * extra key.
 */
package com.melvelio.monkey.yuntongxun.tools;

import android.content.Context;
import android.content.Intent;

import com.melvelio.monkey.model.bean.project.ProjectDetailBean;
import com.melvelio.monkey.model.bean.service.ServiceDetailBean;
import com.melvelio.monkey.yuntongxun.module.chatrecord.ChatActivity;

/**
 * 打开与某个用户的聊天页，可附带要发送的项目或服务卡片
 */
public class IMChatUtil {

    public static void startChatActivity(Context context, String userId, String nickName, String avatar) {
        context.startActivity(chatIntent(context, userId, nickName, avatar));
    }

    public static void startChatActivity(Context context, String userId, String nickName, String avatar,
                                         ProjectDetailBean projectBean) {
        // The bean goes into the Intent as an extra, so ChatActivity receives its own copy rather
        // than the caller's object.
        context.startActivity(chatIntent(context, userId, nickName, avatar).putExtra("projectBean", projectBean));
    }

    public static void startChatActivity(Context context, String userId, String nickName, String avatar,
                                         ServiceDetailBean serviceBean) {
        context.startActivity(chatIntent(context, userId, nickName, avatar).putExtra("serviceBean", serviceBean));
    }

    private static Intent chatIntent(Context context, String userId, String nickName, String avatar) {
        // The only place where the three common extras are set, so every overload passes the same
        // keys.
        return new Intent(context, ChatActivity.class)
                .putExtra("USER_ID", userId)
                .putExtra("NICKNAME", nickName)
                .putExtra("AVATAR", avatar);
    }
}
