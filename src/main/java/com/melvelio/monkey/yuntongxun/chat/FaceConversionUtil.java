/*
 * Loads the emoji table from the assets file once into a code-to-drawable map and into pages for
 * the face panel, then uses the map to cover emoji codes in text with ImageSpans. Text is scanned
 * with the bracket pattern, and only matches that are keys of the map get a picture. The shared
 * instance fills itself from the application on first access; addFaces also loads the table on
 * demand, while isExpressionString only reads what is already loaded.
 */
package com.melvelio.monkey.yuntongxun.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.melvelio.monkey.App;
import com.melvelio.monkey.R;
import com.melvelio.monkey.yuntongxun.chat.model.ChatEmoji;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情转换：文字中的表情代码（如"[微笑]"）显示为表情图片。表情表在 assets/emoji，
 * 每行"图片名,表情代码"
 */
public class FaceConversionUtil {

    /**
     * Emojis per page of the face panel (7 columns, 3 rows with the delete key last).
     */
    private static final int PAGE_SIZE = 20;
    /**
     * One '[', one or more characters that are not brackets, one ']'; in "[[smile]]" the match is
     * the inner "[smile]".
     */
    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]+\\]");

    private static FaceConversionUtil instance;

    /**
     * 表情代码 -> 图片资源id
     */
    private Map<String, Integer> emojiMap = new HashMap<>();
    /**
     * 表情分页，每页最后一个是删除键
     */
    public List<List<ChatEmoji>> emojiLists = new ArrayList<>();

    /**
     * The table is loaded on first use when the application is up, so the face panels have it
     * even before the start-up service has run.
     */
    public static synchronized FaceConversionUtil getInstace() {
        if (instance == null) {
            instance = new FaceConversionUtil();
            if (App.getInstance() != null) {
                instance.getFileText(App.getInstance());
            }
        }
        return instance;
    }

    /**
     * Reads the emoji table once; a line whose picture is missing is skipped.
     */
    public synchronized void getFileText(Context context) {
        // The check makes repeated calls cheap; a table that loaded no entries is read again on
        // the next call.
        if (!emojiMap.isEmpty()) {
            return;
        }
        Map<String, Integer> map = new HashMap<>();
        List<ChatEmoji> emojis = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open("emoji"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A line must split into exactly two parts, so a blank line or a code that itself
                // holds a comma is skipped.
                String[] parts = line.trim().split(",");
                if (parts.length != 2) {
                    continue;
                }
                // getIdentifier returns 0 when no drawable has that name.
                int resId = context.getResources().getIdentifier(parts[0], "drawable", context.getPackageName());
                if (resId == 0) {
                    continue;
                }
                map.put(parts[1], resId);
                ChatEmoji emoji = new ChatEmoji();
                emoji.setId(resId);
                emoji.setFaceName(parts[0]);
                emoji.setCharacter(parts[1]);
                emojis.add(emoji);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Pages hold up to PAGE_SIZE emojis plus a delete key: 45 emojis make pages of 21, 21 and
        // 6 entries.
        List<List<ChatEmoji>> pages = new ArrayList<>();
        for (int start = 0; start < emojis.size(); start += PAGE_SIZE) {
            List<ChatEmoji> page = new ArrayList<>(emojis.subList(start, Math.min(start + PAGE_SIZE, emojis.size())));
            ChatEmoji delete = new ChatEmoji();
            delete.setId(R.drawable.ytx_face_del_icon);
            page.add(delete);
            pages.add(page);
        }
        // Both are assigned only after the whole file is read, so the map is never filled partway
        // through.
        emojiLists = pages;
        emojiMap = map;
    }

    /**
     * One emoji as its code covered by its picture, for the input box.
     */
    public SpannableString addFace(Context context, int imgId, String spannableString) {
        SpannableString spannable = new SpannableString(spannableString);
        // The span covers the whole string, so the code is deleted or moved as one picture; the
        // input box always gets the small size.
        spannable.setSpan(imageSpan(context, imgId, true), 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * @param small pictures of the text's size, else larger ones
     */
    public SpannableStringBuilder getExpressionString(Context context, String str, boolean small) {
        SpannableStringBuilder builder = new SpannableStringBuilder(str == null ? "" : str);
        addFaces(context, builder, small);
        return builder;
    }

    /**
     * As getExpressionString, for text that holds HTML markup.
     */
    public SpannableStringBuilder getExpressionStringWithHtml(Context context, String str, boolean small) {
        SpannableStringBuilder builder = new SpannableStringBuilder(Html.fromHtml(str == null ? "" : str));
        // Block tags leave line breaks at the end.
        while (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n') {
            builder.delete(builder.length() - 1, builder.length());
        }
        addFaces(context, builder, small);
        return builder;
    }

    public boolean isExpressionString(String str) {
        if (str == null) {
            return false;
        }
        // Reads the map without loading it, so it answers false for every string until the table
        // has been loaded.
        Matcher matcher = CODE.matcher(str);
        while (matcher.find()) {
            if (emojiMap.containsKey(matcher.group())) {
                return true;
            }
        }
        return false;
    }

    private void addFaces(Context context, SpannableStringBuilder builder, boolean small) {
        // Loads the table if needed; when it is already loaded this returns at once.
        getFileText(context);
        Matcher matcher = CODE.matcher(builder);
        while (matcher.find()) {
            Integer resId = emojiMap.get(matcher.group());
            if (resId != null) {
                // Matches whose code is not in the table stay as plain text.
                builder.setSpan(imageSpan(context, resId, small), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private ImageSpan imageSpan(Context context, int resId, boolean small) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // 20dp for small, 28dp otherwise; at density 2 that is 40 or 56 px square.
        int size = Math.round((small ? 20 : 28) * context.getResources().getDisplayMetrics().density);
        drawable.setBounds(0, 0, size, size);
        // ALIGN_BOTTOM lines the picture up with the bottom of the text line.
        return new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
    }
}
