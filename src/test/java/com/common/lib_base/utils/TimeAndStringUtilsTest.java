/*
 * Covers TimeUtils' day lists, start and end of today, relative-time texts and date parsing, and
 * StringUtils' empty checks and number formatting. Expected days are built by day(offset) from the
 * same clock, and secondsAgo gives a Date a set number of seconds back. Each relative-time case
 * lies a little past its boundary so a second's drift during the test cannot push it into the
 * range below.
 */
package com.common.lib_base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The day lists and "from today" texts the dashboards and news rows rest on, and the string checks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimeAndStringUtilsTest {

    /**
     * Today moved by offset days, formatted yyyy-MM-dd in the default time zone: -1 is yesterday.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static Date secondsAgo(long s) {
        return new Date(System.currentTimeMillis() - s * 1000L);
    }

    @Test
    public void pastDaysRunNewestFirstAndFutureDaysForward() {
        // Three past days, starting with today and going back: today, yesterday, the day before.
        assertEquals(Arrays.asList(day(0), day(-1), day(-2)), TimeUtils.getPastDaysList(3));
        // The future list also starts with today.
        assertEquals(Arrays.asList(day(0), day(1)), TimeUtils.getFetureDaysList(2));
        assertTrue(TimeUtils.getPastDaysList(0).isEmpty());
        assertEquals(day(0) + " 00:00:00", TimeUtils.getCurTimeStart());
        assertEquals(day(0) + " 23:59:59", TimeUtils.getCurTimeEnd());
    }

    @Test
    public void fromTodaySimpleNamesEachRange() {
        // 5 min 10 s drops the seconds: 5分钟前.
        assertEquals("5分钟前", TimeUtils.fromTodaySimple(secondsAgo(5 * 60 + 10)));
        // 7000 s is 1 h 56 min and gives 1小时前; hours are truncated, not rounded.
        assertEquals("1小时前", TimeUtils.fromTodaySimple(secondsAgo(7000)));
        assertEquals("昨天", TimeUtils.fromTodaySimple(secondsAgo(86400 + 60)));
        assertEquals("前天", TimeUtils.fromTodaySimple(secondsAgo(2 * 86400 + 60)));
        assertEquals("10天前", TimeUtils.fromTodaySimple(secondsAgo(10 * 86400 + 60)));
        // 65 days reads as 2 months, 400 days as 1 year.
        assertEquals("2个月前", TimeUtils.fromTodaySimple(secondsAgo(65L * 86400)));
        assertEquals("1年前", TimeUtils.fromTodaySimple(secondsAgo(400L * 86400)));
        // fromToday names both parts: 5400 s is 1 h 30 min.
        assertEquals("1小时30分钟前", TimeUtils.fromToday(secondsAgo(5400)));
    }

    @Test
    public void currentDateGettersReadTheClockWhenCalled() throws InterruptedException {
        SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The first call comes before the sleep. A value kept from that call would be over a
        // second older than `before`, so the comparison would fail.
        TimeUtils.getFullDate();
        Thread.sleep(1100);
        String before = full.format(new Date());
        String got = TimeUtils.getFullDate();
        assertTrue(before + " <= " + got, got.compareTo(before) >= 0 && got.compareTo(full.format(new Date())) <= 0);
    }

    @Test
    public void datePartsAndParsing() {
        Date d = TimeUtils.str2Date("2026-03-04 05:06:07");
        // The deprecated Date constructor counts years from 1900 and months from 0: 126 is 2026, 2
        // is March.
        assertEquals(new Date(126, 2, 4, 5, 6, 7), d);
        // A date without a time part does not parse and gives null.
        assertNull(TimeUtils.str2Date("2026-03-04"));
        assertEquals("05:06", TimeUtils.getHourMinute("2026-03-04 05:06:07"));
        assertEquals("03-04", TimeUtils.getMonthDay("2026-03-04 05:06:07"));
        assertEquals("2026-03-04", TimeUtils.getYearMonthDay("2026-03-04 05:06:07"));
    }

    @Test
    public void stringChecks() {
        // null, the text "null" and zero written as 0, 0.0 or 0.00 all count as empty; "00" below
        // does not.
        for (String empty : new String[]{null, "", "null", "0", "0.0", "0.00"}) {
            assertTrue(empty, StringUtils.isNullAndZero(empty));
        }
        assertFalse(StringUtils.isNullAndZero("00"));
        assertTrue(StringUtils.isNull("null"));
        assertFalse(StringUtils.isNull("0"));
        // The fraction is dropped: -2.5f gives -2 and 37.9f gives 37.
        assertEquals("-2", StringUtils.format(-2.5f));
        assertEquals("37", StringUtils.format(37.9f));
        // A large whole value prints in full, without an exponent or grouping.
        assertEquals("12345678", StringUtils.format(12345678f));
    }
}
