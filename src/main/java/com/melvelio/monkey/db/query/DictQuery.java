/*
 * Reads dictionary rows through the greenDAO query builder, filtering by dictionary type and, in
 * one overload, by parent code too.
 */
package com.melvelio.monkey.db.query;

import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.DictsBeanDao;
import com.melvelio.monkey.model.DictsBean;

import java.util.List;

public class DictQuery {

    /**
     * where() joins both conditions with AND, so a row must match the type and the parent code; no
     * match gives an empty list.
     */
    public static List<DictsBean> queryDict(String dictType, String parentCode) {
        return DbUtil.getDictsHelper().queryBuilder().where(
                DictsBeanDao.Properties.DictType.eq(dictType),
                DictsBeanDao.Properties.ParentCode.eq(parentCode)).list();
    }

    public static List<DictsBean> queryDict(String dictType) {
        return DbUtil.getDictsHelper().queryBuilder().where(
                DictsBeanDao.Properties.DictType.eq(dictType)).list();
    }
}
