/*
 * View contract for chat history: it receives a loaded ChatMsgModel along with the base MVP view
 * calls, such as the progress dialog.
 */
package com.melvelio.monkey.yuntongxun.module.chatrecord;

import com.melvelio.monkey.base.IBaseMvpView;

public interface IChatRecordView extends IBaseMvpView{
    public void getChatRecord(ChatMsgModel data);
}
