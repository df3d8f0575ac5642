/*
 * Finds HTML image tags in a string and reports each one's position and image URL.
 * replaceHttpImageToSpan first shows the raw string in the RichEditText, then scans that same
 * string, so the returned offsets index into the text just set. Each result is a map of string
 * values under "start", "end" and "url".
 */
package com.melvelio.monkey.customview.richedittext.utils;

import android.content.Context;

import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.monkey.customview.richedittext.RichEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlTextReplaceUtil {
    private static final int IMAGE_MAX_WIDTH = DisplayUtils.getWidthPixels() - 200;
    private static final int IMAGE_MAX_HEIGHT = DisplayUtils.getWidthPixels();

    public static List<Map<String, String>> replaceHttpImageToSpan(Context context, String textStr, RichEditText richEditText) {
        richEditText.setText(textStr);
        return findUrlMap(textStr);
    }

    /**
     * 当前文本内容中包含的远程图集
     *
     * @return List<Map>
     */
    private static List<Map<String, String>> findUrlMap(String content) {
        //当前文本内容中包含的远程图集
        List<Map<String, String>> urlMapList = new ArrayList<>();
        /**
         * 查找文本中的所有远程图片内容
         */
        String REX_IMGTAG = "<(img|IMG)(.*?)(></img>|/>|>)";

        // Matches only "img" or "IMG", not mixed case; group 2 is the attribute text up to the
        // first "></img>", "/>" or ">".
        Pattern p = Pattern.compile(REX_IMGTAG);
        //匹配过程
        Matcher matcher = p.matcher(content);
        boolean result = matcher.find();

        while (result) {
            String group = matcher.group();
            LogUtil.d("imgGroup length = " + group.length());
            int start = matcher.start();

            String REX_IMGSRCTAG = "(src|SRC)=(\"|')(.*?)(\"|')";
            Pattern imgSrcPattern = Pattern.compile(REX_IMGSRCTAG);
            // Only a quoted src or SRC inside that attribute text counts; a tag without one adds
            // no entry.
            Matcher imgSrcMatcher = imgSrcPattern.matcher(matcher.group(2));
            boolean imgSrcResult = imgSrcMatcher.find();
            if (imgSrcResult) {
                String src = imgSrcMatcher.group(3);

                // Example: in "a<img src='x.png'/>" the tag starts at 1 and is 18 characters long,
                // so start=1, end=19 (exclusive), url="x.png".
                int end = start + group.length();
                Map<String, String> urlMap = new HashMap<>();
                urlMap.put("start", "" + start);
                urlMap.put("end", "" + end);
                urlMap.put("url", src);
                urlMapList.add(urlMap);
            }
            //继续查找下一个单独的图片标签
            result = matcher.find();
        }
        //倒序
        Collections.reverse(urlMapList);
        // Entries now run from last tag to first, so replacing ranges in list order keeps the
        // offsets of later entries valid.
        return urlMapList;
    }
}
