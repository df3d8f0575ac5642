/*
 * Measures and empties the app's internal and external cache directories by walking each tree
 * recursively. getTotalCacheSize adds up file lengths over both trees and turns the byte count
 * into a short text with a 1024-based unit. clearAllCache deletes everything inside both
 * directories but keeps the directories themselves. A null external cache directory counts as zero
 * bytes and is skipped when clearing.
 */
package com.melvelio.commonlibrary.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and removal of the app's cache directories (internal and external).
 */
public class DataCleanManager {

    /**
     * The total size as text, e.g. "0K", "12.5KB", "3.21MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * A plain file gives its length and a directory gives the sum over its children; a null from
     * listFiles counts as 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Each child is emptied before it is deleted because File.delete fails on a
                // non-empty directory; a failed delete is ignored.
                deleteContents(child);
                child.delete();
            }
        }
    }

    private static String formatSize(long size) {
        // Anything under 1024 bytes gives "0K". For example, 1,572,864 bytes is 1536 KB, which is
        // divided once to 1.5 and printed as "1.5MB".
        double kb = size / 1024d;
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kb;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // stripTrailingZeros turns 1.50 into 1.5, and toPlainString keeps 10.00 as "10" rather
        // than "1E+1".
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}
