/*
 * Converts city names to pinyin with PinyinUtils and sorts CityBeans with PinyinComparator. It
 * checks that cities order by their sort letter. Each bean's sort letter is derived as the app's
 * city lists do: the upper-cased first character of the pinyin, or "#" when that is not a letter
 * A–Z. The first three asserts check place-name readings of characters with more than one reading.
 */
package com.melvelio.monkey.customview.indexbar;

import com.melvelio.monkey.model.CityBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The order of the city lists (the profile's city, the talent filter): by the first letter of
 * the name's pinyin, place names read as such, names without one last.
 */
@RunWith(RobolectricTestRunner.class)
public class PinyinComparatorTest {

    @Test
    public void citiesSortByThePinyinOfTheirNames() {
        PinyinUtils pinyin = PinyinUtils.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("chongqing", pinyin.chineseToPinYinF("重庆"));
        assertEquals("xiamen", pinyin.chineseToPinYinF("厦门"));
        assertEquals("shache", pinyin.chineseToPinYinF("莎车"));

        List<CityBean> cities = new ArrayList<>();
        for (String name : new String[]{"上海", "3D城", "广州", "长沙", "南京", "北京", "莎车"}) {
            CityBean city = new CityBean();
            city.setZoneName(name);
            // For "3D城" the first pinyin character is the digit, so its letter becomes "#".
            String letter = pinyin.chineseToPinYinF(name).substring(0, 1).toUpperCase();
            city.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
            cities.add(city);
        }
        Collections.sort(cities, new PinyinComparator());
        List<String> names = new ArrayList<>();
        for (CityBean city : cities) {
            names.add(city.getZoneName());
        }
        // The "#" entry sorts after every lettered one; 上海 and 莎车 share the letter S.
        assertEquals(Arrays.asList("北京", "长沙", "广州", "南京", "上海", "莎车", "3D城"), names);
    }
}
