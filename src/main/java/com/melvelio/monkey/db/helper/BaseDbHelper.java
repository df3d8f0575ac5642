package com.melvelio.monkey.db.helper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Common access to one greenDAO table; each table's helper only names its entity and key types.
 */
public class BaseDbHelper<T, K> {
    private AbstractDao<T, K> mDao;

    public BaseDbHelper(AbstractDao<T, K> dao) {
        mDao = dao;
    }

    /** Inserts a new row; a row with the same key already stored makes the insert fail. */
    public void save(T item) {
        mDao.insert(item);
    }

    public void saveOrUpdate(T item) {
        mDao.insertOrReplace(item);
    }

    public void saveOrUpdate(List<T> items) {
        mDao.insertOrReplaceInTx(items);
    }

    public void update(T item) {
        mDao.update(item);
    }

    public void delete(T item) {
        mDao.delete(item);
    }

    public void deleteAll() {
        mDao.deleteAll();
    }

    public QueryBuilder<T> queryBuilder() {
        return mDao.queryBuilder();
    }
}
