/* Stand-in for the IM SDK's database wrapper (see README, stubs/ecsdk): the calls the bundled
   MeetingStorage makes, over a platform SQLiteDatabase. */
package com.yuntongxun.ecsdk.core.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class SqlDatabase {

    private final SQLiteDatabase db;
    private int transaction;

    public SqlDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    public long count(String table, String selection, String[] selectionArgs) {
        return DatabaseUtils.queryNumEntries(db, table, selection, selectionArgs);
    }

    public long insert(String table, ContentValues values) {
        return db.insert(table, null, values);
    }

    public Cursor rawQuery(String sql) {
        return db.rawQuery(sql, null);
    }

    public SQLiteStatement compileStatement(String sql) {
        return db.compileStatement(sql);
    }

    /** Returns the id that setTransactionSuccessful and endTransaction take. */
    public int beginTransaction() {
        db.beginTransaction();
        return ++transaction;
    }

    public void setTransactionSuccessful(int id) {
        if (id == transaction) {
            db.setTransactionSuccessful();
        }
    }

    public void endTransaction(int id) {
        if (id == transaction) {
            db.endTransaction();
        }
    }
}
