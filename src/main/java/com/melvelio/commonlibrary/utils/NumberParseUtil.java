/*
 * Each parser trims the input and returns defaultValue on any exception. Null (which fails at
 * trim) and malformed text therefore both give the default.
 */
package com.melvelio.commonlibrary.utils;

/**
 * Parses numbers from strings, giving the default for null or malformed input.
 */
public class NumberParseUtil {

    public static int parseStringToInt(String str, int defaultValue) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long parseStringToLong(String str, long defaultValue) {
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static double parseStringToDouble(String str, double defaultValue) {
        try {
            // Double.parseDouble also accepts forms such as "1e3", "NaN" and "Infinity".
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
