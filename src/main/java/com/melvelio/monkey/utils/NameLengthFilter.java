/*
 * Counts the weight of the text kept around the edit, then admits inserted characters until the
 * limit is passed.
 */
package com.melvelio.monkey.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits a name to maxLength units, a Chinese character counting as two and any other as one.
 */
public class NameLengthFilter implements InputFilter {
    private int maxLength;

    public NameLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Example: maxLength 10 with four Chinese characters kept (8), inserting "中a": 中 leaves
        // room 0 and "a" drives it to -1, so only "中" is kept; returning null accepts the whole
        // insertion.
        int kept = weight(dest, 0, dstart) + weight(dest, dend, dest.length());
        int room = maxLength - kept;
        for (int i = start; i < end; i++) {
            room -= weight(source, i, i + 1);
            if (room < 0) {
                return source.subSequence(start, i);
            }
        }
        return null;
    }

    private static int weight(CharSequence text, int from, int to) {
        int weight = 0;
        for (int i = from; i < to; i++) {
            char c = text.charAt(i);
            weight += c >= '\u4e00' && c <= '\u9fa5' ? 2 : 1;
        }
        return weight;
    }
}
