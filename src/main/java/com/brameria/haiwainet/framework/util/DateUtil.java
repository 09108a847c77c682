/*
 * Turns loosely typed times into epoch milliseconds through toMillis and formats them with
 * SimpleDateFormat in the device locale and time zone. The output is either a fixed pattern or a
 * relative Chinese text such as minutes or hours ago. Every public method runs its input through
 * toMillis first, so numbers, digit strings and date texts are accepted alike. isVisibleAdDate
 * also checks the current moment against a date range and an hour window.
 */
package com.brameria.haiwainet.framework.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for lists and details. Times come as epoch milliseconds (numbers or digit
 * strings) or as "yyyy-MM-dd HH:mm:ss" text.
 */
public class DateUtil {

    /**
     * Durations in milliseconds used by the relative-time texts and the date-range check.
     */
    private static final long MINUTE = 60 * 1000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;
    /**
     * Weekday names indexed from Sunday, matching Calendar.DAY_OF_WEEK minus one.
     */
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static String format(String pattern, long time) {
        // A fresh formatter per call means no SimpleDateFormat instance is shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** Milliseconds of a number, a digit string or a date text; 0 when it cannot be read. */
    static long toMillis(Object time) {
        if (time instanceof Number) {
            return ((Number) time).longValue();
        }
        String s = time == null ? "" : time.toString().trim();
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        // Digit strings of up to ten digits are taken as seconds and multiplied by 1000, so
        // 1700000000 becomes 1700000000000; longer digit strings are already milliseconds.
        if (s.matches("\\d+")) {
            long v = Long.parseLong(s);
            return s.length() <= 10 ? v * 1000 : v;
        }
        // Patterns are tried from most to least specific. A text without seconds runs out before
        // the first pattern ends, so it fails there and matches the second.
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd"}) {
            try {
                return new SimpleDateFormat(p, Locale.getDefault()).parse(s).getTime();
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }

    /** "刚刚", "n分钟前", "n小时前", "n天前", then the date. */
    public static String getStandardDate(Object time) {
        long t = toMillis(time);
        // Unreadable or empty input gives an empty text rather than a date near the epoch.
        if (t == 0) {
            return "";
        }
        long diff = System.currentTimeMillis() - t;
        // A time in the future gives a negative difference and so also shows 刚刚.
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division truncates, so 59 minutes 59 seconds still shows 59分钟前.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 3 * DAY) {
            // Only differences under three days get a day count, so the text is either 1天前 or 2天前.
            return diff / DAY + "天前";
        }
        // Older times show month and day when they fall in the current year, and the full date
        // otherwise.
        return format(getYear(t).equals(getYear(System.currentTimeMillis())) ? "MM-dd" : "yyyy-MM-dd", t);
    }

    public static String getTiktokDate(Object time) {
        return getStandardDate(time);
    }

    /** "MM-dd HH:mm" (MyTracksListAdapter reads month, day and time at fixed places). */
    public static String getTime(Object time) {
        return format("MM-dd HH:mm", toMillis(time));
    }

    public static String getStandardDetailDate(Object time) {
        long t = toMillis(time);
        return t == 0 ? "" : format("yyyy-MM-dd HH:mm", t);
    }

    public static String getDateFormat(Object time) {
        return getStandardDetailDate(time);
    }

    public static String getTimeFormat(Object time) {
        return getStandardDetailDate(time);
    }

    public static String getStringDateFromMilliseconds(Object time) {
        long t = toMillis(time);
        return t == 0 ? "" : format("yyyy-MM-dd HH:mm:ss", t);
    }

    public static String getOnlyDateFromMilliseconds(Object time) {
        return format("yyyy-MM-dd", toMillis(time));
    }

    public static String getDate(Object time) {
        return format("MM-dd", toMillis(time));
    }

    public static String getMonthAndDay(Object time) {
        return format("MM月dd日", toMillis(time));
    }

    public static String getYear(Object time) {
        return format("yyyy", toMillis(time));
    }

    public static String getLiveStartTime(Object time) {
        return format("MM-dd HH:mm", toMillis(time));
    }

    public static String getBegin(Object time) {
        return getLiveStartTime(time);
    }

    /** The time for messages: "HH:mm" today, otherwise the date (with the time when withTime). */
    public static String getStringTime(Object time, boolean withTime) {
        long t = toMillis(time);
        if (t == 0) {
            return "";
        }
        // Compares calendar days in the local zone, not a 24-hour window, so a time from late last
        // night already shows a date.
        if (format("yyyy-MM-dd", t).equals(format("yyyy-MM-dd", System.currentTimeMillis()))) {
            return format("HH:mm", t);
        }
        return format(withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", t);
    }

    public static String getStringTime(Object time) {
        return getStringTime(time, false);
    }

    /** Milliseconds of a "yyyy-MM-dd" date. */
    public static long getFormatLong(String date) {
        return toMillis(date);
    }

    public static String dateToWeek(String date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(toMillis(date));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), hence the minus one. An unreadable
        // date becomes 0 and yields the epoch's weekday in the local zone.
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Whether now lies within the dates (inclusive days) and within the hours startHour..endHour. */
    public static boolean isVisibleAdDate(String startDate, String endDate, String startHour, String endHour) {
        long now = System.currentTimeMillis();
        // An unreadable start date becomes 0, which never blocks because the current time is after
        // it.
        if (!TextUtils.isEmpty(startDate) && now < toMillis(startDate)) {
            return false;
        }
        // A date-only end of ten characters or fewer is pushed one day forward so the whole end
        // day is included. An end that carries a time stops exactly at that instant.
        if (!TextUtils.isEmpty(endDate) && now >= toMillis(endDate) + (endDate.trim().length() <= 10 ? DAY : 0)) {
            return false;
        }
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // A non-numeric hour ends the remaining hour checks and leaves the result true.
        try {
            // Both hour bounds are inclusive against the local hour of day; for example, startHour
            // 8 and endHour 20 allow 8:00 through 20:59.
            if (!TextUtils.isEmpty(startHour) && hour < Integer.parseInt(startHour.trim())) {
                return false;
            }
            if (!TextUtils.isEmpty(endHour) && hour > Integer.parseInt(endHour.trim())) {
                return false;
            }
        } catch (NumberFormatException ignored) {
        }
        return true;
    }
}
