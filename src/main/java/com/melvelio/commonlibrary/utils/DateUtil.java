/*
 * Static helpers that turn timestamps and date strings into display text and compare dates.
 * Formatting and parsing go through SimpleDateFormat in the default time zone, and a new formatter
 * is built on each call, so no formatter is shared between calls. The relative-time helpers
 * (getFriendTime, getFriendTime1, getWXTime, getWXTime1, getWXTime2, getBlogTime) read the current
 * clock and choose a pattern with isSameDay, isLastDay, isInWeek and isSameYear, tried in that
 * order where they apply. Chinese text inside a pattern is copied literally, since
 * SimpleDateFormat treats only ASCII letters as pattern letters.
 */
package com.melvelio.commonlibrary.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtil {

    /**
     * Full 24-hour date-time layout; formatDateTime parses its input with this same layout,
     * written there as a literal.
     */
    public static final String FORMAT_TIME_SIMPLE = "yyyy-MM-dd HH:mm:ss";

    /**
     * Prints the date seven days back, as yyyy-MM-dd, to standard output.
     */
    public static void main(String[] args) {

        System.out.println(getOneWeekAgoDate());

    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" string into formatType. Null or empty input gives "",
     * while text that does not parse gives null, so callers must handle both. Text after the
     * matched pattern is ignored by parse.
     */
    public static String formatDateTime(String inputTime, String formatType) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Built before the empty check, so an invalid formatType throws IllegalArgumentException
        // even for empty input.
        SimpleDateFormat sdff = new SimpleDateFormat(formatType, Locale.getDefault());

        if (TextUtils.isEmpty(inputTime)) {
            return "";
        }

        Date date = null;

        try {
            date = sdf.parse(inputTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

        return sdff.format(date);

    }

    /**
     * Formats date with formatStr using the default locale and time zone.
     */
    public static String parseDate(Date date, String formatStr) {
        SimpleDateFormat format = new SimpleDateFormat(formatStr, Locale.getDefault());
        return format.format(date);
    }

    /**
     * Short label for a millisecond timestamp: "HH:mm" when it falls on today's local date,
     * "MM.dd" when it is in the current year, otherwise the yyyy.MM.dd pattern. Example: a time
     * from 9:05 this morning gives "09:05".
     */
    public static String getFriendTime(long birthTime) {
        final String pattern = "MM.dd";
        String resultPattern = "";
        Date birthDate = new Date(birthTime);
        Date currentTime = new Date(System.currentTimeMillis());
        if (isSameDay(birthDate, currentTime)) {
            resultPattern = "HH:mm";
            return dateFormat(birthDate, resultPattern);
        }
        if (isSameYear(birthDate, currentTime)) {
            resultPattern = pattern;
        } else {
            resultPattern = "yyyy.MM.dd ";
        }
        return dateFormat(birthDate, resultPattern);
    }

    /**
     * Same decision as getFriendTime but with the time attached: today gives "今天 HH:mm" with the
     * Chinese word copied literally, this year gives "MM-dd HH:mm", and other years give
     * "yyyy-MM-dd HH:mm".
     */
    public static String getFriendTime1(long birthTime) {
        final String pattern = "MM-dd HH:mm";
        String resultPattern = "";
        Date birthDate = new Date(birthTime);
        Date currentTime = new Date(System.currentTimeMillis());
        if (isSameDay(birthDate, currentTime)) {
            resultPattern = "今天 HH:mm";
            return dateFormat(birthDate, resultPattern);
        }
        if (isSameYear(birthDate, currentTime)) {
            resultPattern = pattern;
        } else {
            resultPattern = "yyyy-MM-dd HH:mm";
        }
        return dateFormat(birthDate, resultPattern);
    }

    /**
     * 判断日期date1和日期date2是否为同一天.
     *
     * @param date1
     * @param date2
     * @return
     */
    public static boolean isSameDay(Date date1, Date date2) {
        // The dates are put into default-zone calendars, so "same day" means the same local
        // calendar day, not "within 24 hours": 23:59 and 00:01 of the following day are different
        // days.
        if (date1 == null || date2 == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        return isSameDay(c1, c2);
    }

    /**
     * 日期date指定格式化样式
     *
     * @param date
     * @param pattern
     * @return
     */
    public static String dateFormat(Date date, String pattern) {
        // Uses the default locale and time zone; an invalid pattern throws
        // IllegalArgumentException.
        DateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * 判断日期c1和日期c2是否为同一天.
     *
     * @param c1
     * @param c2
     * @return
     */


    public static boolean isSameDay(Calendar c1, Calendar c2) {
        if (c1 == null || c2 == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        // Fields are read in each calendar's own time zone, so calendars set to different zones
        // can disagree about the same instant.
        return (c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR))
                && (c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH))
                && (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR));
    }

    /**
     * 判断日期date1在date2一周内
     *
     * @param date1
     * @param date2
     * @return
     */
    public static boolean isInWeek(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        // The absolute gap makes argument order irrelevant and lets future dates count. The limit
        // is 7 × 86,400,000 = 604,800,000 ms, computed as a long; a gap of exactly seven days is
        // not within the week.
        long mis = Math.abs(date1.getTime() - date2.getTime());
        long week = 60 * 60 * 24;
        week = week * 1000 * 7;
        return mis < week;

    }

    /**
     * 判断日期date1和日期date2是否为同一年.
     *
     * @param date1
     * @param date2
     * @return
     */
    public static boolean isSameYear(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        // Only the calendar year in the default zone counts, so the last minute of one year and
        // the first minute of the next are different years.
        return isSameYear(c1, c2);
    }

    /**
     * 判断日期c1和日期c2是否为同一年.
     *
     * @param c1
     * @param c2
     * @return
     */
    public static boolean isSameYear(Calendar c1, Calendar c2) {
        if (c1 == null || c2 == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        return (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR));
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" into epoch millis. Bad or null text yields roughly the current
     * time, because stringToDate falls back to a fresh Date.
     */
    public static long stringToLong(String dateString) {
        long ret = System.currentTimeMillis();
        try {
            Date d = stringToDate(dateString, "yyyy-MM-dd HH:mm");
            if (d == null) {
                return ret;
            }
            ret = d.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * Returns the parsed Date, or the Date created just before parsing (the current time) when
     * parsing fails for any reason, including a null sdate. An invalid pattern throws from the
     * constructor, which is outside the try.
     */
    public static Date stringToDate(String sdate, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = new Date();
        try {
            date = format.parse(sdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * 是否昨天时间
     *
     * @param birthTime
     * @return
     */
    public static boolean isLastDay(long birthTime) {
        // True when birthTime lies in the 24 hours before the start of today, with both ends
        // excluded. Example: if today starts at T, then T − 1 h counts as yesterday, while T
        // itself and T − 24 h do not.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        calendar.set(Calendar.HOUR_OF_DAY, 0);//控制时
        calendar.set(Calendar.MINUTE, 0);//控制分
        calendar.set(Calendar.SECOND, 0);//控制秒
        // The start of yesterday is taken as exactly 86,400,000 ms before the start of today; both
        // values come from the default time zone.
        long lastDay = calendar.getTime().getTime() - (60 * 60 * 24 * 1000);
        long endLast = calendar.getTime().getTime();
        return birthTime > lastDay && birthTime < endLast;
    }

    /**
     * Weekday names from Sunday to Saturday, indexed by Calendar.DAY_OF_WEEK minus 1 (SUNDAY is 1
     * and SATURDAY is 7).
     */
    static final String[] dayNames = new String[]{
            "星期日",
            "星期一",
            "星期二",
            "星期三",
            "星期四",
            "星期五",
            "星期六"
    };

    /**
     * Chat-list style label, checked in order: today gives "HH:mm", yesterday gives the fixed word
     * "昨天", any other time less than seven days away (past or future) gives the weekday name, and
     * older times give "yyyy.MM.dd". Yesterday also passes isInWeek, so testing isLastDay first
     * keeps it from showing as a weekday.
     */
    public static String getWXTime(long birthTime) {
        String resultPattern = "HH:mm";
        Date birthDate = new Date(birthTime);
        Date currentTime = new Date(System.currentTimeMillis());
        // The today case leaves resultPattern as "HH:mm" and falls through to the format at the
        // end.
        if (isSameDay(birthDate, currentTime)) {
        } else if (isLastDay(birthTime)) {
            resultPattern = "昨天";
            return resultPattern;
        } else if (isInWeek(birthDate, currentTime)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(birthDate);
            // Example: a Wednesday has DAY_OF_WEEK 4, which gives index 3 and "星期三".
            int number = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (number < 0) {
                number = 0;
            }
            resultPattern = dayNames[number];
            return resultPattern;
        } else {
            resultPattern = "yyyy.MM.dd";
            return new SimpleDateFormat(resultPattern)
                    .format(new Date(birthTime));
        }
        return new SimpleDateFormat(resultPattern)
                .format(new Date(birthTime));
    }

    /**
     * Same branches as getWXTime, but every label carries the time: "昨天 HH:mm", the weekday name
     * plus " HH:mm", or "yyyy年MM月dd日 HH:mm".
     */
    public static String getWXTime1(long birthTime) {
        String resultPattern = "HH:mm";
        Date birthDate = new Date(birthTime);
        Date currentTime = new Date(System.currentTimeMillis());
        if (isSameDay(birthDate, currentTime)) {
        } else if (isLastDay(birthTime)) {
            resultPattern = "昨天" + " HH:mm";
            return new SimpleDateFormat(resultPattern)
                    .format(new Date(birthTime));
        } else if (isInWeek(birthDate, currentTime)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(birthDate);
            int number = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (number < 0) {
                number = 0;
            }
            resultPattern = dayNames[number] + " HH:mm";
            return new SimpleDateFormat(resultPattern)
                    .format(new Date(birthTime));
        } else {
            resultPattern = "yyyy年MM月dd日 HH:mm";
            return new SimpleDateFormat(resultPattern)
                    .format(new Date(birthTime));
        }
        return new SimpleDateFormat(resultPattern)
                .format(new Date(birthTime));
    }


    /**
     * Today gives "HH:mm", other times under seven days away give getBetweenDay's calendar-day
     * count followed by "天前", and older times give "yyyy.MM.dd". Example: 23:00 yesterday, seen at
     * 01:00 today, is two hours old but one calendar day apart, so it shows "1天前".
     */
    public static String getWXTime2(long birthTime) {
        String resultPattern = "HH:mm";
        Date birthDate = new Date(birthTime);
        Date currentTime = new Date(System.currentTimeMillis());
        if (isSameDay(birthDate, currentTime)) {
        } else if (isInWeek(birthDate, currentTime)) {

            int betweenDay = getBetweenDay(birthDate, currentTime);
            resultPattern = betweenDay + "天前";
            return resultPattern;
        } else {
            resultPattern = "yyyy.MM.dd";
            return new SimpleDateFormat(resultPattern)
                    .format(new Date(birthTime));
        }
        return new SimpleDateFormat(resultPattern)
                .format(new Date(birthTime));
    }


    /**
     * Only the year decides the pattern: the current year gives "MM月dd日" and other years give
     * "yyyy年MM月dd日".
     */
    public static String getBlogTime(long birthTime) {
        String resultPattern = "HH:mm";
        Date birthDate = new Date(birthTime);
        Date currentTime = new Date(System.currentTimeMillis());
        if (isSameYear(birthDate, currentTime)) {
            resultPattern = "MM月dd日";
            return dateFormat(birthDate, resultPattern);
        } else {
            resultPattern = "yyyy年MM月dd日";
            return dateFormat(birthDate, resultPattern);
        }
    }

    /**
     * Counts calendar-day boundaries from fDate to oDate in the default zone, ignoring the time of
     * day; the result is negative when oDate is earlier.
     */
    public static int getBetweenDay(Date fDate, Date oDate) {
        Calendar aCalendar = new GregorianCalendar();
        aCalendar.setTime(fDate);
        Calendar bCalendar = new GregorianCalendar();
        bCalendar.setTime(oDate);
        // This day-of-year difference is the whole answer when both dates share a year. Example:
        // fDate on day 365 of a 365-day year and oDate on day 2 of the next year give 2 − 365 =
        // −363, and the loop adds 365, for a result of 2.
        int day1 = bCalendar.get(Calendar.DAY_OF_YEAR) - aCalendar.get(Calendar.DAY_OF_YEAR);
        int day2 = 0;
        int year = bCalendar.get(Calendar.YEAR);
        if (aCalendar.get(Calendar.YEAR) < year) {
            // Adds the full length of each year from fDate's year up to oDate's year, counting
            // leap years right. When fDate's year is after oDate's year, the count runs the other
            // way and is negated.
            do {
                day2 += aCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
                aCalendar.add(Calendar.YEAR, 1);
            } while (aCalendar.get(Calendar.YEAR) != year);

        } else if (aCalendar.get(Calendar.YEAR) > year) {
            return -getBetweenDay(oDate, fDate);
        }
        int i = day1 + day2;
        return i;
    }


    /**
     * 两个日期相差天数
     * Computer a date and now's  invertal days.
     */
    public static int invertalDays(Date arg) {
        // Divides the absolute gap to now by 86,400,000 ms and truncates, so it counts whole
        // 24-hour blocks rather than calendar days: a gap of 47 hours gives 1.
        long time = arg.getTime();
        long now = new Date().getTime();
        if (time > now)
            return (int) ((time - now) / (1000 * 60 * 60 * 24));
        return (int) ((now - time) / (1000 * 60 * 60 * 24));
    }

    /**
     * Today's date as yyyy-MM-dd in the default time zone.
     */
    public static String getNowDate() {
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        return s.format(new java.util.Date());
    }

    public static String getThreeDayAgoDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        // Calendar.add carries across month and year ends, so three days before the 2nd is the
        // second-to-last day of the previous month.
        c.add(Calendar.DAY_OF_MONTH, -3);
        return s.format(c.getTime());
    }

    public static String getOneWeekAgoDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        // Moves back seven days, rolling over month and year ends the same way.
        c.add(Calendar.DAY_OF_MONTH, -7);
        return s.format(c.getTime());

    }

    public static String getOneMonthAgoDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        // Going back a month keeps the day of the month where it can and clamps it otherwise, so
        // the 31st going into a 30-day month becomes the 30th.
        c.add(Calendar.MONTH, -1);
        return s.format(c.getTime());

    }
}
