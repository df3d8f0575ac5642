/*
 * Table helper for HistorySearchBean rows keyed by a Long id; all its operations come from
 * BaseDbHelper.
 */
package com.melvelio.monkey.db.helper;

import com.melvelio.monkey.db.greendao.HistorySearchBeanDao;
import com.melvelio.monkey.model.HistorySearchBean;

public class HistorySearchHelper extends BaseDbHelper<HistorySearchBean, Long> {

    public HistorySearchHelper(HistorySearchBeanDao dao) {
        super(dao);
    }
}
