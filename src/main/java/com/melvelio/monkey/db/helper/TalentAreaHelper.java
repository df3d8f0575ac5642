/*
 * Table helper for TalentAreaBean rows keyed by a Long id, with BaseDbHelper's operations
 * unchanged.
 */
package com.melvelio.monkey.db.helper;

import com.melvelio.monkey.db.greendao.TalentAreaBeanDao;
import com.melvelio.monkey.model.TalentAreaBean;

public class TalentAreaHelper extends BaseDbHelper<TalentAreaBean, Long> {

    public TalentAreaHelper(TalentAreaBeanDao dao) {
        super(dao);
    }
}
