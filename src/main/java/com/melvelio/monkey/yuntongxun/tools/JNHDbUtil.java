package com.melvelio.monkey.yuntongxun.tools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.ChatItemModelDao;
import com.melvelio.monkey.db.greendao.DaoMaster;
import com.melvelio.monkey.db.greendao.NoticeBeanDao;
import com.melvelio.monkey.yuntongxun.module.chatrecord.ChatDbUtil;

/**
 * Bulk updates and deletes on the app database by SQL, for the current user's chat records and
 * notices. The DAO session is cleared afterwards so its cached rows don't hide the changes.
 */
public class JNHDbUtil {

    /**
     * 会话中的消息全部设为已读
     */
    public static void updateChatIsRead(Context context, String dialogueId) {
        ChatDbUtil.updateIsRead(context, dialogueId);
        DbUtil.cleanMoney();
    }

    /**
     * 某一类通知全部设为已读
     */
    public static void updateNoticeIsRead(Context context, int noticeType) {
        execute(context, "UPDATE " + NoticeBeanDao.TABLENAME
                        + " SET " + NoticeBeanDao.Properties.ReadFlag.columnName + "=1"
                        + " WHERE " + NoticeBeanDao.Properties.NoticeType.columnName + "=?"
                        + " AND " + NoticeBeanDao.Properties.UserId.columnName + "=?",
                noticeType, ShareCacheHelper.getUserId(context));
    }

    /**
     * 删除与某人的聊天记录
     */
    public static void deleteChat(Context context, String dialogueId) {
        execute(context, "DELETE FROM " + ChatItemModelDao.TABLENAME
                        + " WHERE " + ChatItemModelDao.Properties.DialoguleId.columnName + "=?"
                        + " AND " + ChatItemModelDao.Properties.UserId.columnName + "=?",
                dialogueId, ShareCacheHelper.getUserId(context));
    }

    /**
     * 删除某一类通知
     */
    public static void deleteNotice(Context context, int noticeType) {
        execute(context, "DELETE FROM " + NoticeBeanDao.TABLENAME
                        + " WHERE " + NoticeBeanDao.Properties.NoticeType.columnName + "=?"
                        + " AND " + NoticeBeanDao.Properties.UserId.columnName + "=?",
                noticeType, ShareCacheHelper.getUserId(context));
    }

    private static void execute(Context context, String sql, Object... args) {
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(context, "jnh.db", null);
        try {
            SQLiteDatabase db = openHelper.getWritableDatabase();
            db.execSQL(sql, args);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            openHelper.close();
        }
        DbUtil.cleanMoney();
    }
}
