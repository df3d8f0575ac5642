package com.melvelio.monkey.yuntongxun.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天时间工具类
 */
public class DateUtils {
    /**
     * Five minutes in milliseconds: messages closer than this share one time label.
     */
    private static final long FIVE_MINUTES = 5 * 60 * 1000;

    /**
     * "yyyy-MM-dd HH:mm:ss", the form in which chat records store their times.
     */
    public static String formatDefault(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    public static String getCurrentTimeInString(SimpleDateFormat format) {
        return format.format(new Date());
    }

    public static boolean inFiveMinute(long time1, long time2) {
        return Math.abs(time1 - time2) < FIVE_MINUTES;
    }
}
