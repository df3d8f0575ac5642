/*
 * Null-safe emptiness test; a string of spaces does not count as empty.
 */
package com.melvelio.monkey.yuntongxun.tools;

/**
 * 字符串工具类
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
