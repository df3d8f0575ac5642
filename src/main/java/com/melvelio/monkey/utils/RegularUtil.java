package com.melvelio.monkey.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Input rules (mobile number, password) and the image addresses inside editor HTML.
 */
public class RegularUtil {
    private static final Pattern IMG_SRC = Pattern.compile("<img\\b[^>]*?\\bsrc\\s*=\\s*[\"']([^\"']*)[\"']",
            Pattern.CASE_INSENSITIVE);

    /** A mainland mobile number: 11 digits starting with 1 and 3 to 9. */
    public static boolean isTelephoneNum(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }

    /** 6 to 16 letters or digits. */
    public static boolean isValidPassWord(String password) {
        return password != null && password.matches("[0-9A-Za-z]{6,16}");
    }

    /**
     * The src of every img tag that points to a local file (not an http/https address), in
     * document order.
     */
    public static List<String> parseHtmlSrcValueList(String html) {
        List<String> list = new ArrayList<>();
        if (html == null) {
            return list;
        }
        Matcher matcher = IMG_SRC.matcher(html);
        while (matcher.find()) {
            if (isLocal(matcher.group(1))) {
                list.add(matcher.group(1));
            }
        }
        return list;
    }

    /**
     * Puts the given urls, in order, in place of the local image sources that
     * parseHtmlSrcValueList finds.
     */
    public static String replaceHtmlImageUrl(String html, List<String> urls) {
        Matcher matcher = IMG_SRC.matcher(html);
        StringBuffer buffer = new StringBuffer();
        int index = 0;
        while (matcher.find()) {
            if (isLocal(matcher.group(1)) && index < urls.size()) {
                String tag = matcher.group();
                int start = matcher.start(1) - matcher.start();
                int end = matcher.end(1) - matcher.start();
                String replaced = tag.substring(0, start) + urls.get(index++) + tag.substring(end);
                matcher.appendReplacement(buffer, Matcher.quoteReplacement(replaced));
            }
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    private static boolean isLocal(String src) {
        String lower = src.toLowerCase();
        return !lower.startsWith("http://") && !lower.startsWith("https://");
    }
}
