package com.melvelio.commonlibrary.utils;

import org.junit.Test;

import java.util.Date;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;

/**
 * The calendar-day count behind the blog lists' "N天前" times, across a new year both ways.
 */
public class DateUtilTest {

    @Test(timeout = 5000)
    public void daysBetweenAreCountedAcrossANewYearInBothDirections() {
        Date lastDecember = new GregorianCalendar(2026, 11, 30, 10, 0).getTime();
        Date nextJanuary = new GregorianCalendar(2027, 0, 2, 10, 0).getTime();
        assertEquals(3, DateUtil.getBetweenDay(lastDecember, nextJanuary));
        assertEquals(-3, DateUtil.getBetweenDay(nextJanuary, lastDecember));
    }
}
