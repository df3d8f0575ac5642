/*
 * Callback contract through which the presenter reports each sent chat item as success or fail.
 */
package com.melvelio.monkey.yuntongxun.module.sendmessage;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.yuntongxun.module.chatrecord.ChatItemModel;

public interface ISendMessageView extends IBaseMvpView {

    void success(ChatItemModel chatItemModel);

    void fail(ChatItemModel chatItemModel);

}
