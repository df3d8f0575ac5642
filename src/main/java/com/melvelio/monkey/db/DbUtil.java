package com.melvelio.monkey.db;

import android.content.Context;

import com.melvelio.monkey.App;
import com.melvelio.monkey.db.greendao.DaoMaster;
import com.melvelio.monkey.db.greendao.DaoSession;
import com.melvelio.monkey.db.helper.ChatRecordHelper;
import com.melvelio.monkey.db.helper.CityHelper;
import com.melvelio.monkey.db.helper.DialogueHelper;
import com.melvelio.monkey.db.helper.DictsHelper;
import com.melvelio.monkey.db.helper.HistorySearchHelper;
import com.melvelio.monkey.db.helper.NoticeHelper;
import com.melvelio.monkey.db.helper.TalentAreaHelper;

/**
 * Opens the app database "jnh.db" once per application and hands out one helper per table.
 */
public class DbUtil {
    private static final String DB_NAME = "jnh.db";
    private static Context dbContext;
    private static DaoSession daoSession;

    private static synchronized DaoSession getDaoSession() {
        Context context = App.getInstance();
        // A new application instance opens the database again under its own context.
        if (daoSession == null || dbContext != context) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
            dbContext = context;
        }
        return daoSession;
    }

    public static DictsHelper getDictsHelper() {
        return new DictsHelper(getDaoSession().getDictsBeanDao());
    }

    public static CityHelper getCityHelper() {
        return new CityHelper(getDaoSession().getCityBeanDao());
    }

    public static TalentAreaHelper getAreaHelper() {
        return new TalentAreaHelper(getDaoSession().getTalentAreaBeanDao());
    }

    public static NoticeHelper getNoticeHelper() {
        return new NoticeHelper(getDaoSession().getNoticeBeanDao());
    }

    public static HistorySearchHelper getHistorySearchHelper() {
        return new HistorySearchHelper(getDaoSession().getHistorySearchBeanDao());
    }

    public static DialogueHelper getDialogueHelper() {
        return new DialogueHelper(getDaoSession().getDialogueModelDao());
    }

    public static ChatRecordHelper getChatRecordHelper() {
        return new ChatRecordHelper(getDaoSession().getChatItemModelDao());
    }

    /**
     * Drops the entities the session keeps in memory, so the next queries read the rows as they
     * are now (for the user who has just logged in or out).
     */
    public static void cleanMoney() {
        getDaoSession().clear();
    }
}
