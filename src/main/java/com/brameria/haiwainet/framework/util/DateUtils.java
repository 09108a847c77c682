/*
 * Formats and parses timestamps with SimpleDateFormat. It offers shared static formatters for
 * common patterns, millisecond-to-string helpers, a seconds-to-clock formatter for video lengths,
 * a fixed UTC+8 formatter and a year/month/day directory path. The shared formatters use the
 * device's default zone and locale. SimpleDateFormat is not thread-safe, so they must not be used
 * from several threads at once.
 */
package com.brameria.haiwainet.framework.util;

import android.text.TextUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {
    /**
     * 格式 yyyy
     */
    public static SimpleDateFormat yyyy = new SimpleDateFormat("yyyy");
    /**
     * 格式 MM
     */
    public static SimpleDateFormat MM = new SimpleDateFormat("MM");
    /**
     * 格式 yyyy-MM-dd HH:mm:ss
     */
    public static SimpleDateFormat yyyy_MM_dd_HHmmss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static SimpleDateFormat HHmm = new SimpleDateFormat("HH:mm");
    /**
     * 格式 yyyy/M/d
     */
    public static SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy/M/d");

    /**
     * 由时间戳长整型也就是从1970年1月1日起的毫秒数获取指定格式时间字符串.
     *
     * @param sf
     *            时间进行格式化的格式
     * @param longTime
     *            从1970年1月1日起的毫秒数的长整型
     * @return 指定格式的时间字符串
     */
    public static String getSimpleDateFormat(SimpleDateFormat sf,
                                             String longTime) {
        if (TextUtils.isEmpty(longTime)) {
            return "";
        }
        String sDateTime = "";
        try {
            // Non-numeric text is caught and logged, and the method returns an empty string.
            Long mDateTime = Long.parseLong(longTime);
            sDateTime = sf.format(mDateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sDateTime;
    }

    /**
     * Unlike the String overload, formats any long directly, with no empty check or parse step.
     */
    public static String getSimpleDateFormat(SimpleDateFormat sf, long longTime) {
        Date date = new Date();
        date.setTime(longTime);
        return sf.format(date);
    }

    /**
     * 获取指定格式当前时间
     *
     * @param sf
     *            时间进行格式化的格式
     * @return 指定格式的当前时间字符串
     */
    public static String getCurrentDateFormat(SimpleDateFormat sf) {
        Date d = new Date();
        return sf.format(d);
    }

    /**
     * 格式化视频时长:HH:mm:ss，不足一小时为mm:ss
     *
     * @param time
     *            时长（秒）
     * @return 格式化后的时长
     */
    public static String formatVideoLength(long time) {
        // Example: 3725 s gives hour 1, minute 2, second 5 and "01:02:05"; 125 s gives "02:05"
        // because a zero hour is dropped.
        long hour = (time) / (60 * 60);
        long minute = (time - hour * 60 * 60) / 60;
        long second = (time - hour * 60 * 60 - minute * 60);
        String sHour = hour < 10 ? "0" + hour : hour + "";
        String sMinute = minute < 10 ? "0" + minute : minute + "";
        String sSecond = second < 10 ? "0" + second : second + "";
        if ("00".equals(sHour)) {
            return sMinute + ":" + sSecond;
        } else
            return sHour + ":" + sMinute + ":" + sSecond;
    }

    /**
     * 将一个2007-11-12 17:17:20 的日期转换成相应的毫秒数。
     *
     * @param datetime
     *            2007-11-12 17:17:20 类型的字符串。
     * @return 该日期相应的毫秒数，如果失败返回 0L
     */
    public static long deserializeDate(String datetime,
                                       SimpleDateFormat serverimpleDateFormat) {
        try {
            // Only ParseException is caught; other exceptions from parse propagate to the caller.
            Date date = serverimpleDateFormat.parse(datetime);
            return date.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * 根据long型数据（毫秒数）得到东八区时间
     */
    public static String getUTCTime(long date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Etc zones invert the sign, so Etc/GMT-8 is UTC+8; for example, 0 formats as 1970-01-01
        // 08:00:00.
        format.setTimeZone(TimeZone.getTimeZone("Etc/GMT-8"));
        return format.format(new Date(date));
    }
    public static String getUTCTime(String date) {
        if(StringUtil.isNotNull(date)) {
            // Long.parseLong throws NumberFormatException for non-numeric text, and it is not
            // caught here.
            return getUTCTime(Long.parseLong(date));
        }
        // Strings that fail the check format as epoch 0, that is 1970-01-01 08:00:00.
        return getUTCTime(0);
    }
    public static String getDateCatalog(){
        Calendar c = Calendar.getInstance();
        String year = String.valueOf(c.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, hence the +1. Values are not zero-padded, so month 3 and
        // day 5 become segments 3 and 5, wrapped in separators at both ends.
        String month = String.valueOf(c.get(Calendar.MONTH)+1);
        String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        return File.separator+year+File.separator+month+File.separator+day+File.separator;
    }
}
