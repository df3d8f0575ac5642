/*
 * Table helper for CityBean rows, keyed by a Long id, with BaseDbHelper's operations.
 */
package com.melvelio.monkey.db.helper;

import com.melvelio.monkey.db.greendao.CityBeanDao;
import com.melvelio.monkey.model.CityBean;

public class CityHelper extends BaseDbHelper<CityBean, Long> {

    public CityHelper(CityBeanDao dao) {
        super(dao);
    }
}
