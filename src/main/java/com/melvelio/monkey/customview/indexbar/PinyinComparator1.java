/*
 * Orders TalentAreaBean items by sort letter, with the same rule as the CityBean comparator: "@"
 * first, "#" last, and the others by String compareTo.
 */
package com.melvelio.monkey.customview.indexbar;

import com.melvelio.monkey.model.TalentAreaBean;

import java.util.Comparator;

public class PinyinComparator1 implements Comparator<TalentAreaBean> {

    public int compare(TalentAreaBean o1, TalentAreaBean o2) {
        //这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            // This test runs before the "#" test, so "@" against "#" gives -1. Equal letters have
            // already returned 0 above.
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
