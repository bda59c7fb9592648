/*
 * Formats the current date and time as strings, and turns a past or future Date into Chinese
 * relative-time text. Each relative method takes the gap between the Date and now in whole
 * seconds. It then picks the first range the gap fits, using the fixed units below, where a month
 * is 30 days and a year is 360. Every method builds its own Calendar or SimpleDateFormat in the
 * default time zone, so none of them reads the public calendar field.
 */
package com.common.lib_base.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    //定义判断时间具体数值
    private static final long ONE_MINUTE = 60L;
    private static final long ONE_HOUR = 3600L;
    private static final long ONE_DAY = 86400L;
    /**
     * Thirty days in seconds, used as the month unit by every relative formatter.
     */
    private static final long ONE_MONTH = 2592000L;
    /**
     * Twelve ONE_MONTH values, that is 360 days, so a gap of 365 days already counts as one year.
     */
    private static final long ONE_YEAR = 31104000L;


    /**
     * It is created once, at class load; getDate, getYear and the other getters read the current
     * time instead.
     */
    public static Calendar calendar = Calendar.getInstance();
    private static final String TAG = "TimeUtils";

    /**
     * Month and day are not zero-padded, unlike in the SimpleDateFormat getters; getMonth already
     * adds 1.
     */
    public static String getDate() {
        return getYear() + "-" + getMonth() + "-" + getDay();
    }

    public static String getDate(String format) {
        // The pattern is used as given, in the default locale and time zone; an invalid pattern
        // makes the constructor throw IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date());
    }

    public static String getDateAndMinute() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date());
    }

    public static String getFullDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    /**
     * Returns null when the text doesn't match yyyy-MM-dd HH:mm:ss. The relative formatters call
     * getTime on their argument, so passing that null to them throws NullPointerException.
     */
    public static Date str2Date(String str) {
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date t = null;
        try {
            t = ft.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return t;
    }

    //从今天开始算 结束
    public static String fromToday(Date timeData) {
        // cd supplies the Date's own wall-clock hour, minute, month and day for the labels from
        // yesterday onward.
        Calendar cd = Calendar.getInstance();
        cd.setTime(timeData);
        String time = "";
        long oldTime = timeData.getTime() / 1000L;   //今天某个时间转换成时间戳
        Date date = new Date();  //此时此刻时间
        long nowTime = date.getTime() / 1000L;   //此时此刻转换成时间戳
        // Positive when the Date is in the past. A future Date makes it negative and lands in the
        // first branch; for example, 120 seconds ahead gives -2.
        long intervalTime = nowTime - oldTime;
        // Bounds are inclusive: exactly 3600 s still reads as 60分钟前, and 5400 s reads as 1小时30分钟前.
        if (intervalTime <= ONE_HOUR) {
            time = "" + (intervalTime / ONE_MINUTE) + "分钟前";
        } else if (intervalTime <= ONE_DAY) {//今天
            time = (intervalTime / ONE_HOUR) + "小时" + ((intervalTime % ONE_HOUR) / ONE_MINUTE) + "分钟前";
        } else if (intervalTime <= ONE_DAY * 2) {//昨天
            time = "昨天" + cd.get(Calendar.HOUR_OF_DAY) + "点" + cd.get(Calendar.MINUTE) + "分";
        } else if (intervalTime <= ONE_DAY * 3) {//前天
            time = "前天" + cd.get(Calendar.HOUR_OF_DAY) + "点" + cd.get(Calendar.MINUTE) + "分";
        } else if (intervalTime <= ONE_MONTH) {//一个月内
            long day = intervalTime / ONE_DAY;
            time = day + "天前" + cd.get(Calendar.HOUR_OF_DAY) + "点" + cd.get(Calendar.MINUTE) + "分";
        } else if (intervalTime <= ONE_YEAR) {//一年内
            long month = intervalTime / ONE_MONTH;
            long day = (intervalTime % ONE_MONTH) / ONE_DAY;
            time = month + "个月" + day + "天前" + cd.get(Calendar.HOUR_OF_DAY) + "点" + cd.get(Calendar.MINUTE) + "分";
        } else {//一年以前 x年前 x月 x日
            // Only whole 360-day years are counted; month and day come from the Date's calendar,
            // and Calendar.MONTH is zero-based, hence the +1.
            long year = intervalTime / ONE_YEAR;
            int month = cd.get(Calendar.MONTH) + 1;
            time = year + "年前" + month + "月" + cd.get(Calendar.DAY_OF_MONTH) + "日";
        }
        return time;
    }

    //从今天开始算 结束
    public static String fromTodaySimple(Date timeData) {
        // Uses the same ranges as fromToday, but each label keeps only its coarsest unit, so 3
        // hours 50 minutes reads as 3小时前.
        Calendar cd = Calendar.getInstance();
        cd.setTime(timeData);
        String time = "";
        long oldTime = timeData.getTime() / 1000L;   //今天某个时间转换成时间戳
        Date date = new Date();  //此时此刻时间
        long nowTime = date.getTime() / 1000L;   //此时此刻转换成时间戳
        long intervalTime = nowTime - oldTime;
        if (intervalTime <= ONE_HOUR) {
            time = "" + (intervalTime / ONE_MINUTE) + "分钟前";
        } else if (intervalTime <= ONE_DAY) {//今天
            time = (intervalTime / ONE_HOUR) + "小时前";
        } else if (intervalTime <= ONE_DAY * 2) {//昨天
            time = "昨天";
        } else if (intervalTime <= ONE_DAY * 3) {//前天
            time = "前天";
        } else if (intervalTime <= ONE_MONTH) {//一个月内
            long day = intervalTime / ONE_DAY;
            time = day + "天前";
        } else if (intervalTime <= ONE_YEAR) {//一年内
            long month = intervalTime / ONE_MONTH;
            long day = (intervalTime % ONE_MONTH) / ONE_DAY;
            time = month + "个月前";
        } else {//一年以前 x年前
            long year = intervalTime / ONE_YEAR;
            int month = cd.get(Calendar.MONTH) + 1;
            time = year + "年前";
        }
        return time;
    }

    //过期时间 到期时间 与当前时间有关
    public static String fromDeadline(Date timeData) {
        String time = "";
        long oldTime = timeData.getTime() / 1000;   //某个时间转换成时间戳
        Date date = new Date();  //此时此刻时间
        long nowTime = date.getTime() / 1000;   //此时此刻转换成时间戳
        // The subtraction is reversed, so the gap is positive while the Date is still ahead. A
        // deadline that has already passed gives a negative gap, which stays in the first branch.
        long intervalTime = oldTime - nowTime;
        if (intervalTime <= ONE_HOUR) {
            time = "只剩下" + (intervalTime / ONE_MINUTE) + "分钟";
        } else if (intervalTime <= ONE_DAY) {//一天内
            time = "只剩下" + (intervalTime / ONE_HOUR) + "小时" + ((intervalTime % ONE_HOUR) / ONE_MINUTE) + "分钟";
        } else {
            // Splits the gap into days, hours and minutes; for example, 93900 s gives 1 day, 2
            // hours and 5 minutes.
            long day = intervalTime / ONE_DAY;
            long hour = (intervalTime % ONE_DAY) / ONE_HOUR;
            long minute = (intervalTime % ONE_DAY % ONE_HOUR) / ONE_MINUTE;
            time = "只剩下" + day + "天" + hour + "小时" + minute + "分钟";
        }
        return time;
    }

    //距当前时间的时长 此刻之前
    public static String toToday(Date timeData) {
        String time = "";
        long oldTime = timeData.getTime() / 1000;   //某个时间转换成时间戳
        Date date = new Date();  //此时此刻时间
        long nowTime = date.getTime() / 1000;   //此时此刻转换成时间戳
        // Unlike in fromToday, every part here is derived from the gap itself, never from the
        // Date's clock time.
        long intervalTime = nowTime - oldTime;
        if (intervalTime <= ONE_HOUR) {//一小时以内
            time = "" + (intervalTime / ONE_MINUTE) + "分钟";
        } else if (intervalTime <= ONE_DAY) {//一天内
            time = (intervalTime / ONE_HOUR) + "小时" + ((intervalTime % ONE_HOUR) / ONE_MINUTE) + "分钟";
        } else if (intervalTime <= ONE_DAY * 2) {//昨天
            // The hour and minute are the time elapsed beyond one day, so a gap of 30 hours
            // (108000 s) gives 昨天6点0分.
            time = "昨天" + ((intervalTime - ONE_DAY) / ONE_HOUR) + "点" + (((intervalTime - ONE_DAY) % ONE_HOUR) / ONE_MINUTE) + "分";//time就是 昨天x点x分
        } else if (intervalTime <= ONE_DAY * 3) {//前天
            time = "前天" + ((intervalTime - ONE_DAY * 2) / ONE_HOUR) + "点" + (((intervalTime - ONE_DAY * 2) % ONE_HOUR) / ONE_MINUTE) + "分";//time就是 前天x点x分
        } else if (intervalTime <= ONE_MONTH) {//一个月内
            // For example, 10 days 3 hours 20 minutes (876000 s) reads as 10天前3点20分.
            long day = intervalTime / ONE_DAY;
            long hour = (intervalTime % ONE_DAY) / ONE_HOUR;
            long minute = (intervalTime % ONE_DAY % ONE_HOUR) / ONE_MINUTE;
            time = day + "天前" + hour + "点" + minute + "分";//time就是xx天 x点
        } else if (intervalTime <= ONE_YEAR) {//一年内
            // Takes off whole 30-day months, then days, hours and minutes from each remainder in
            // turn.
            long month = intervalTime / ONE_MONTH;
            long day = (intervalTime % ONE_MONTH) / ONE_DAY;
            long hour = (intervalTime % ONE_MONTH % ONE_DAY) / ONE_HOUR;
            long minute = (intervalTime % ONE_MONTH % ONE_DAY % ONE_HOUR) / ONE_MINUTE;
            time = month + "个月" + day + "天" + hour + "点" + minute + "分前";//time就是xx个月days天x点
        } else {//一年以前 x年前 x月 x天
            // Shows only years, 30-day months and days; hours and minutes are dropped.
            long year = intervalTime / ONE_YEAR;
            long month = (intervalTime % ONE_YEAR) / ONE_MONTH;
            long days = (intervalTime % ONE_YEAR % ONE_MONTH) / ONE_DAY;
            time = year + "年前" + month + "月" + days + "天";
        }
        return time;
    }

    public static String getYear() {
        return Calendar.getInstance().get(Calendar.YEAR) + "";
    }

    public static String getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1 + "";
    }

    public static String getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "";
    }

    /**
     * @return 24H制度
     */
    public static String get24Hour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + "";
    }

    public static String getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE
        ) + "";
    }

    public static String getSecond() {
        return Calendar.getInstance().get(Calendar.SECOND
        ) + "";
    }

    public static String getCurYearMonthDay() {
        // The first 10 characters of yyyy-MM-dd-HH are the yyyy-MM-dd part, so the hour is
        // formatted and then cut off.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH");
        Date curDate = new Date(System.currentTimeMillis());
        return sdf.format(curDate).substring(0, 10);
    }

    public static String getHourMinute(String time) {
        // Expects the yyyy-MM-dd HH:mm layout that getFullDate produces, in which characters 11 to
        // 15 are HH:mm; shorter text throws StringIndexOutOfBoundsException.
        return time.substring(11, 16);
    }

    public static String getMonthDay(String time) {
        // Characters 5 to 9 of that layout are MM-dd.
        return time.substring(5, 10);
    }

    public static String getYearMonthDay(String time) {
        return time.substring(0, 10);
    }

    /**
     * 获得当前时间00：00：00
     */
    public static String getCurTimeStart() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH");
        Date curDate = new Date(System.currentTimeMillis());
        // Today's date with midnight appended; getCurTimeEnd does the same with the last second of
        // the day.
        String timeStart = sdf.format(curDate).substring(0, 10);
        return timeStart.concat(" 00:00:00");
    }

    /**
     * 获得当前时间23：59：59
     */
    public static String getCurTimeEnd() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH");
        Date curDate = new Date(System.currentTimeMillis());
        String timeEnd = sdf.format(curDate).substring(0, 10);
        return timeEnd.concat(" 23:59:59");
    }

    public static ArrayList<String> getPastDaysList(int intervals) {
        ArrayList<String> pastDaysList = new ArrayList<>();
        // Index 0 is today, and each following entry is one day earlier; a count of zero or less
        // gives an empty list.
        for (int i = 0; i < intervals; i++) {
            pastDaysList.add(getPastDate(i));
        }
        return pastDaysList;
    }

    public static ArrayList<String> getFetureDaysList(int intervals) {
        ArrayList<String> fetureDaysList = new ArrayList<>();
        for (int i = 0; i < intervals; i++) {
            fetureDaysList.add(getFetureDate(i));
        }
        return fetureDaysList;
    }

    public static String getPastDate(int past) {
        Calendar calendar = Calendar.getInstance();
        // A lenient Calendar carries a day-of-year below 1 into the previous year, so going back
        // across a year boundary still gives a valid date.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - past);
        Date date = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String result = format.format(date);
        // Each result is also logged at error level under TAG.
        Log.e(TAG, result);
        return result;
    }

    public static String getFetureDate(int future) {
        Calendar calendar = Calendar.getInstance();
        // Likewise, a day-of-year past the year's last day rolls into the next year.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + future);
        Date date = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String result = format.format(date);
        Log.e(TAG, result);
        return result;
    }
}
