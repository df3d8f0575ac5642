/*
 * Orders CityBean items by sort letter: "@" entries come first, "#" entries come last, and the
 * rest follow natural String order.
 */
package com.melvelio.monkey.customview.indexbar;

import com.melvelio.monkey.model.CityBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<CityBean> {
	public int compare(CityBean o1, CityBean o2) {
		//	这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if (o1.getSortLetters().equals("@")
				|| o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			// For example, "B" against "A" gives a positive result, so A sorts earlier.
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

}
