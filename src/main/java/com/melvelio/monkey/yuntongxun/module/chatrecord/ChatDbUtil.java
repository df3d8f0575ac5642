/*
 * Marks the stored chat records of one dialogue as read by setting their read flag column to '1'
 * with one SQL UPDATE on the greenDAO database jnh.db.
 */
package com.melvelio.monkey.yuntongxun.module.chatrecord;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.melvelio.monkey.db.greendao.ChatItemModelDao;
import com.melvelio.monkey.db.greendao.DaoMaster;

public class ChatDbUtil {
    public static void updateIsRead(Context context, String receiveId) {
        // The != '1' test skips rows that are already read. Under SQL comparison rules a NULL flag
        // also fails it, so those rows stay unchanged.
        String updateSql = "UPDATE " + "CHAT_ITEM_MODEL"
                + " SET " + ChatItemModelDao.Properties.ReadFlag.columnName + "='1'"
                + " WHERE " + ChatItemModelDao.Properties.ReadFlag.columnName + "!='1'"
                + " AND " + ChatItemModelDao.Properties.DialoguleId.columnName + "=?";

        DaoMaster.DevOpenHelper openHelper = null;
        SQLiteDatabase db = null;
        // Opens a new helper on each call and closes both helper and database in finally. Failures
        // are only printed, so the caller cannot tell whether any rows changed.
        try {
            openHelper = new DaoMaster.DevOpenHelper(context, "jnh.db", null);
            db = openHelper.getWritableDatabase();
            db.execSQL(updateSql, new Object[]{receiveId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (openHelper != null) {
                openHelper.close();
            }

            if (db != null) {
                db.close();
            }
        }
    }
}
