/*
 * Stores meeting rows in the meetings table through an SqlDatabase, keyed by meetingNo, with
 * meetingNoUnlisten as a second lookup key. MeetingSchema exposes createStatements to build the
 * table. insert and insertAll write rows, countByType counts them, and getMeetingNoByUnlisten maps
 * the second key back to meetingNo.
 */
package com.yuntongxun.ecsdk.core.meeting;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;

import com.yuntongxun.ecsdk.core.log.Logger2;
import com.yuntongxun.ecsdk.core.util.StringUtils2;
import com.yuntongxun.ecsdk.core.storage.StorageBase;
import com.yuntongxun.ecsdk.core.db.SqlDatabase;
import com.yuntongxun.ecsdk.core.db.TableSchema;

import java.util.List;

/**
 * 会议数据库存储器.
 */
public final class MeetingStorage extends StorageBase {

	private final SqlDatabase dbHelper;

	public MeetingStorage(SqlDatabase dbHelper) {
		this.dbHelper = dbHelper;
	}


	public final static class MeetingSchema implements TableSchema {

		@Override
		public final String[] getCreateSql() {
			return createStatements;
		}

	}

	/**
	 * meetingNo is the primary key and also has its own unique index, and meetingNoUnlisten has a
	 * unique index too, so inserting an existing non-null value in either column fails. This class
	 * never writes reserved1.
	 */
	public static final String[] createStatements = { //
			"CREATE TABLE IF NOT EXISTS meetings ( meetingNo TEXT default ''  PRIMARY KEY , \n"
					+ " meetingNoUnlisten TEXT,  \n"
					+ " listen  INT,\n type  INT,\n reserved1 INT,\n reserved2 TEXT);",
			"CREATE UNIQUE INDEX IF NOT EXISTS meetingsNoIndex ON meetings (meetingNo)",
			"CREATE UNIQUE INDEX IF NOT EXISTS meetingsNoUnlistenIndex ON meetings (meetingNoUnlisten)" };


	public final long countByType(int type){
		return dbHelper.count("meetings", "type=?", new String[] { String.valueOf(type) });
	}

	/**
	 * Returns -1 without touching the database when the info is null or its meetingNo fails
	 * isNullOrNil; otherwise it returns the result of dbHelper.insert.
	 */
	public final long insert(MeetingInfo meetingInfo) {
		if (meetingInfo == null || StringUtils2.isNullOrNil(meetingInfo.meetingNo)) {
			return -1;
		}
		ContentValues values = new ContentValues();
		values.put("meetingNo", meetingInfo.meetingNo);
		values.put("type", meetingInfo.type);
		values.put("listen", meetingInfo.listen);
		values.put("meetingNoUnlisten", meetingInfo.meetingNoUnlisten);
		values.put("reserved2", meetingInfo.reserved2);
		return dbHelper.insert("meetings", values);
	}



	/**
	 * Inserts all rows in one transaction, reusing one compiled statement. Returns true only when
	 * every row went in. An empty list, a null list, a null string field (bindString rejects null)
	 * or a unique-key clash ends in false without marking the transaction successful.
	 */
	public final boolean insertAll(List<MeetingInfo> meetingInfos) {
		int transactionId = -1;
		SQLiteStatement statement = null;
		try {
			transactionId = dbHelper.beginTransaction();
			if(meetingInfos.isEmpty()){
				return false;
			}
			statement = dbHelper
					.compileStatement("INSERT INTO meetings (meetingNo , " +
							"type , listen , " +
							"meetingNoUnlisten , reserved2) VALUES (?,?,?,?,?)");
			for (int i = 0; i < meetingInfos.size(); i++) {
				MeetingInfo info = meetingInfos.get(i);
				statement.bindString(1, info.meetingNo);
				statement.bindLong(2, info.type);
				statement.bindLong(3, info.listen);
				statement.bindString(4, info.meetingNoUnlisten);
				statement.bindString(5, info.reserved2);
				statement.executeInsert();
			}
			dbHelper.setTransactionSuccessful(transactionId);
		} catch (Exception e) {
			Logger2.printErrStackTrace("ECSDK.MeetingStorage",e, "");
			return false;
		} finally {
			if (statement != null) {
				statement.close();
			}
			// This runs on every exit path, including the early false return, so the transaction
			// opened above is always ended.
			dbHelper.endTransaction(transactionId);
		}
		return true;
	}



	/**
	 * The key goes through String.valueOf and is then quoted and escaped, so a null key searches
	 * for the text "null". Returns null when no row matches; when several rows match, the last row
	 * the cursor returns wins.
	 */
	public final String getMeetingNoByUnlisten(String meetingNoUnlisten){
		String sql = "select meetingNo from meetings where meetingNoUnlisten = " + DatabaseUtils.sqlEscapeString(String.valueOf(meetingNoUnlisten));
		String meetingNo=null;
		Cursor cursor = dbHelper.rawQuery(sql);
		if(cursor.moveToLast()){
			meetingNo = cursor.getString(0);
		}
		cursor.close();
		return meetingNo;
	}
}
