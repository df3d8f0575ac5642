/*
 * Text input whose filter trims edge spaces, collapses runs of spaces, rejects a typed newline and
 * caps the length at maxLength, which defaults to Integer.MAX_VALUE. On each edit the filter reads
 * the current text and returns the source, a shortened or cleaned copy, or an empty string to
 * reject it. Multi-character sources such as pastes pass through trimInnerSpaceStr and
 * trimInnerLineStr, which strip edge whitespace, newlines and non-breaking spaces and keep one
 * space per run.
 */
package com.melvelio.monkey.customview.edittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 过滤开头、结尾及连续的空格，过滤换行
 * 可配置最大长度，超过则截断
 */
public class NoSpaceEditText extends AppCompatEditText {

    private int maxLength = Integer.MAX_VALUE;
    private InputFilter filter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            String content = getText().toString();

            // With an empty field, an over-long source is cut to maxLength characters and then
            // cleaned. For example, with maxLength 5, a paste of "  ab  cd" becomes "  ab " and
            // then "ab".
            if (TextUtils.isEmpty(content)) {
                if (source.length() > maxLength) {
                    CharSequence subSequence = source.subSequence(0, maxLength);
                    String string = subSequence.toString();
                    string = trimInnerSpaceStr(string);
                    return trimInnerLineStr(string);
                }
            } else {
                // Once the text length reaches maxLength, no characters can be added.
                if (content.length() > maxLength)
                    return "";
                if (content.length() == maxLength) {
                    return "";
                }
                // When the combined length overflows, only the characters that still fit are kept,
                // without cleaning. For example, content of 8 with maxLength 10 keeps the first 2
                // characters of the source.
                String contentAddSource = content + source.toString();
                if (contentAddSource.length() > maxLength) {
                    CharSequence subSequence = source.subSequence(0, maxLength - content.length());
                    return subSequence;
                }
            }
            if (source.length() > maxLength) {
                String string = source.subSequence(0, maxLength).toString();
                string = trimInnerSpaceStr(string);
                return trimInnerLineStr(string);
            }

            if (source.equals(" ")) {
                //不允许在文本开头与结尾输入空格
                if (dstart == 0 || (!TextUtils.isEmpty(content) && dend == maxLength - 1)) {
                    return "";
                }
            }

            if (source.equals(" ")) {
                //连续多个空格，只保留一个
                if (dstart != 0 && content.endsWith(" ")) {
                    return "";
                }
            }

            if (source.equals("\n")) {
                return "";
            }

            boolean pre = false;//前面有空格
            boolean back = false;//后面有空格

            // pre is set when the character just before the insertion point is a space.
            if (!TextUtils.isEmpty(content) && dstart != 0) {
                String substring = content.substring(dstart - 1, dstart);
                if (substring.equals(" ")) {
                    pre = true;
                }
            }

            // back reads the first character of the replaced range. It is set only when a
            // selection that starts with a space is being replaced, not for a plain insertion
            // before a space.
            String substring = "";
            if (dstart != dend) {
                substring = content.substring(dstart, dstart + 1);
            }
            if (!TextUtils.isEmpty(content) && dstart != 0
                    && substring.equals(" ")) {
                back = true;
            }
            // A space next to an existing space is refused, so words stay separated by one space.
            if (source.equals(" ")
                    && (pre || back)) {
                return "";
            }

            // A multi-character source loses newlines and non-breaking spaces and has its space
            // runs collapsed. A single character is returned unchanged.
            if (source.length() > 1) {
                return trimInnerLineStr(source.toString());
            }
            return source;
        }
    };

    public NoSpaceEditText(Context context) {
        super(context);
        setFilters(new InputFilter[]{filter});
    }

    public NoSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{filter});
    }

    public NoSpaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilters(new InputFilter[]{filter});
    }

    /**
     * The new limit applies from the next edit; text already in the field is not shortened.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * 去除最前与最后的空格和换行
     */
    public String trimInnerSpaceStr(String str) {
        // trim strips every leading and trailing character at or below U+0020, so tabs and
        // carriage returns go as well. A non-breaking space is kept.
        str = str.trim();
        while (str.startsWith(" ") || str.startsWith("\n")) {
            str = str.substring(1, str.length()).trim();
        }
        while (str.endsWith(" ") || str.endsWith("\n")) {
            str = str.substring(0, str.length() - 1).trim();
        }
        return str;
    }


    /**
     * 去除所有换行与不间断空格，连续空格只保留一个
     */
    private String trimInnerLineStr(String str) {
        /**
         * &nbsp
         */
        str = str.replace("\u00a0", "");
        str = str.replaceAll("\\u00A0+", "");

        // Each pass removes the first newline left, until none remain; "a\nb\n" becomes "ab".
        while (str.contains("\n")) {
            int indexOf = str.indexOf("\n");
            if (indexOf == 0) {
                str = str.substring(1);
            } else {
                String substring = str.substring(indexOf);
                boolean startsWith = substring.startsWith("\n");
                if (startsWith) {
                    str = str.substring(0, indexOf) + str.substring(indexOf + 1);
                }
            }
        }

        // A space is kept only when the previous original character is not a space, so "  a   b"
        // becomes " a b", with its leading space preserved.
        char[] charArray = str.toCharArray();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < charArray.length; i++) {
            char c = charArray[i];
            if (c == ' ') {
                if (i == 0 || charArray[i - 1] != ' ') {
                    stringBuilder.append(c);
                }
            } else if (c != '\u00a0') {
                stringBuilder.append(c);
            }
        }
        return stringBuilder.toString();
    }


    private void caculateHeight(final LinearLayout linearLayout, final EditText editText, final String contents) {
        ViewTreeObserver vto = editText.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                //防止重复执行
                boolean tag = (boolean) editText.getTag();
                if (!tag) {
                    editText.setTag(true);


                    int measuredWidth = editText.getWidth();
                    int measuredHeight = editText.getHeight();
                    if (measuredWidth != 0 && measuredHeight != 0) {
                        if (!TextUtils.isEmpty(contents)) {
                            int length = contents.length();
                            float textSize = editText.getTextSize();
                            Log.i("time", "字体像素：" + textSize + "，控件宽度：" + measuredWidth);
                            // Characters per line are estimated as width divided by text size. For
                            // example, a width of 600 and a size of 40 give 15, so 40 characters
                            // make 2 extra lines and add 80 pixels to the measured height.
                            double lineWordsCount = Math.floor(measuredWidth / textSize);
                            if (length > lineWordsCount) {
                                int line = (int) (length / lineWordsCount);
                                int width = linearLayout.getLayoutParams().width;
                                LinearLayout.LayoutParams newLayoutParams = new LinearLayout.LayoutParams(width, (int) (measuredHeight + line * textSize));

                                linearLayout.setLayoutParams(newLayoutParams);
                            }
                        }
                    }


                }
                return true;
            }
        });
    }
}
