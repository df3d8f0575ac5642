/*
 * Marks as read or deletes the signed-in user's chat records and notices. Chat records are changed
 * through ChatDbUtil or raw SQL on jnh.db, and DbUtil.cleanMoney is called after each change.
 * Notices are loaded through the notice helper, filtered by NoticePresenter.inRow, and then saved
 * or deleted.
 */
package com.melvelio.monkey.yuntongxun.tools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.ChatItemModelDao;
import com.melvelio.monkey.db.greendao.DaoMaster;
import com.melvelio.monkey.db.greendao.NoticeBeanDao;
import com.melvelio.monkey.model.NoticeBean;
import com.melvelio.monkey.module.tabmessage.NoticePresenter;
import com.melvelio.monkey.yuntongxun.module.chatrecord.ChatDbUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Bulk updates and deletes on the app database, for the current user's chat records (by SQL; the DAO
 * session is cleared afterwards so its cached rows don't hide the changes) and notices.
 */
public class JNHDbUtil {

    /**
     * 会话中的消息全部设为已读
     */
    public static void updateChatIsRead(Context context, String dialogueId) {
        ChatDbUtil.updateIsRead(context, dialogueId);
        // Called after the update in the same way as after every raw SQL write below.
        DbUtil.cleanMoney();
    }

    /**
     * 某一类通知全部设为已读
     */
    public static void updateNoticeIsRead(Context context, int noticeType) {
        // With no matching notices the list is empty and nothing is changed.
        List<NoticeBean> notices = notices(context, noticeType);
        for (NoticeBean notice : notices) {
            notice.setReadFlag(1);
        }
        DbUtil.getNoticeHelper().saveOrUpdate(notices);
    }

    /**
     * 删除与某人的聊天记录
     */
    public static void deleteChat(Context context, String dialogueId) {
        // The ids are bound as arguments rather than joined into the SQL; rows of other users in
        // the same conversation stay.
        execute(context, "DELETE FROM " + ChatItemModelDao.TABLENAME
                        + " WHERE " + ChatItemModelDao.Properties.DialoguleId.columnName + "=?"
                        + " AND " + ChatItemModelDao.Properties.UserId.columnName + "=?",
                dialogueId, ShareCacheHelper.getUserId(context));
    }

    /**
     * 删除某一类通知
     */
    public static void deleteNotice(Context context, int noticeType) {
        // Each notice is deleted on its own; when no notice matches, nothing is deleted.
        for (NoticeBean notice : notices(context, noticeType)) {
            DbUtil.getNoticeHelper().delete(notice);
        }
    }

    /**
     * The current user's notices listed under the message row of the type (NoticePresenter.inRow).
     */
    private static List<NoticeBean> notices(Context context, int noticeType) {
        List<NoticeBean> notices = new ArrayList<>();
        // Loads all of the user's notices and filters them in memory, because the row test is a
        // Java method, not a column.
        for (NoticeBean notice : DbUtil.getNoticeHelper().queryBuilder()
                .where(NoticeBeanDao.Properties.UserId.eq(ShareCacheHelper.getUserId(context))).list()) {
            if (NoticePresenter.inRow(notice, noticeType)) {
                notices.add(notice);
            }
        }
        return notices;
    }

    private static void execute(Context context, String sql, Object... args) {
        // Opens a separate helper on jnh.db for this one statement; the finally block closes it
        // even when the SQL fails.
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(context, "jnh.db", null);
        try {
            SQLiteDatabase db = openHelper.getWritableDatabase();
            db.execSQL(sql, args);
        } catch (Exception e) {
            // Errors are printed and swallowed, so the caller is not told of a failure.
            e.printStackTrace();
        } finally {
            openHelper.close();
        }
        // Outside the finally block, so it runs after both success and failure.
        DbUtil.cleanMoney();
    }
}
