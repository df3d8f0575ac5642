/*
 * Binds BaseDbHelper's save, update, delete and query operations to chat items, keyed by String.
 */
package com.melvelio.monkey.db.helper;

import com.melvelio.monkey.db.greendao.ChatItemModelDao;
import com.melvelio.monkey.yuntongxun.module.chatrecord.ChatItemModel;

public class ChatRecordHelper extends BaseDbHelper<ChatItemModel, String> {

    public ChatRecordHelper(ChatItemModelDao dao) {
        super(dao);
    }
}
