/*
 * Reads and writes single values in a named, private SharedPreferences file. The runtime class of
 * the value passed (or of the default, when reading) chooses the typed putter or getter; any other
 * type is handled as a string.
 */
package com.melvelio.monkey.yuntongxun.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences读写，值的类型由所传对象决定（String、Integer、Boolean、Float、Long）
 */
public class SPUtils {

    public static void put(Context context, String fileName, String key, Object object) {
        SharedPreferences.Editor editor = sp(context, fileName).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as its text: a Double 1.5 becomes "1.5", and null becomes
            // "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply writes to disk in the background; a read right afterwards already sees the new
        // value in memory.
        editor.apply();
    }

    /**
     * The default value's type decides how the stored value is read.
     */
    public static Object get(Context context, String fileName, String key, Object defaultObject) {
        SharedPreferences sp = sp(context, fileName);
        // The default must have the stored type: SharedPreferences throws ClassCastException when,
        // for example, an int is read from a string entry.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default reads the string with no fallback, so a missing key returns null.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void remove(Context context, String fileName, String key) {
        sp(context, fileName).edit().remove(key).apply();
    }

    public static boolean contains(Context context, String fileName, String key) {
        return sp(context, fileName).contains(key);
    }

    private static SharedPreferences sp(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
