/*
 * Entry point a view calls to send one chat item.
 */
package com.melvelio.monkey.yuntongxun.module.sendmessage;

import com.melvelio.monkey.yuntongxun.module.chatrecord.ChatItemModel;

public interface SendMessagePresenter {

    void sendMessage(ChatItemModel chatItemModel);

}
