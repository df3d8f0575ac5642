/*
 * Table helper for DictsBean rows keyed by String, with BaseDbHelper's save, delete and query.
 */
package com.melvelio.monkey.db.helper;

import com.melvelio.monkey.db.greendao.DictsBeanDao;
import com.melvelio.monkey.model.DictsBean;

public class DictsHelper extends BaseDbHelper<DictsBean, String> {

    public DictsHelper(DictsBeanDao dao) {
        super(dao);
    }
}
