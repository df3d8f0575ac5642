/*
 * Table helper for NoticeBean rows keyed by String, using only BaseDbHelper's operations.
 */
package com.melvelio.monkey.db.helper;

import com.melvelio.monkey.db.greendao.NoticeBeanDao;
import com.melvelio.monkey.model.NoticeBean;

public class NoticeHelper extends BaseDbHelper<NoticeBean, String> {

    public NoticeHelper(NoticeBeanDao dao) {
        super(dao);
    }
}
