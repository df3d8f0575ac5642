package com.melvelio.commonlibrary.utils;

import com.alibaba.fastjson.JSON;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * String checks and conversions.
 */
public class StringUtil {
    private static final Pattern MAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern URL = Pattern.compile("^(https?|ftp)://[^\\s/$.?#][^\\s]*$");
    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * By the extension of a path or URL (query ignored), e.g. "a/b.PNG" is an image.
     */
    public static boolean isImageUrl(String url) {
        if (isNullOrEmpty(url)) {
            return false;
        }
        String path = url.toLowerCase(Locale.ROOT);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        for (String suffix : IMAGE_SUFFIXES) {
            if (path.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for a JSON object or array.
     */
    public static boolean isJson(String str) {
        if (isNullOrEmpty(str)) {
            return false;
        }
        String s = str.trim();
        if (!(s.startsWith("{") || s.startsWith("["))) {
            return false;
        }
        try {
            JSON.parse(s);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isMail(String str) {
        return str != null && MAIL.matcher(str.trim()).matches();
    }

    public static boolean isUrl(String str) {
        return str != null && URL.matcher(str.trim()).matches();
    }

    /**
     * Masks the middle four digits of an 11-digit phone number: 13812345678 gives 138****5678.
     */
    public static String phoneFormat(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Epoch milliseconds of a time given either as milliseconds or as "yyyy-MM-dd HH:mm:ss"; 0 when
     * it is neither.
     */
    public static long stringToLong(String time) {
        if (isNullOrEmpty(time)) {
            return 0;
        }
        try {
            return Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            try {
                return new SimpleDateFormat(DateUtil.FORMAT_TIME_SIMPLE, Locale.getDefault()).parse(time.trim()).getTime();
            } catch (ParseException pe) {
                return 0;
            }
        }
    }
}
