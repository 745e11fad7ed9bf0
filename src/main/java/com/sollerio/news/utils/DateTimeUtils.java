/*
 * Turns timestamps into display strings in fixed patterns and splits them into year, month and
 * day; a timestamp can be a number, a numeric string or a common date text. Most formatters go
 * through format, which asks toMillis for epoch milliseconds and falls back to the input's own
 * text when that fails. The other helpers parse a pattern back to milliseconds or turn hour and
 * millisecond counts into duration text.
 */
package com.sollerio.news.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间格式化；输入的时间一般为毫秒时间戳(数字或数字字符串)
 */
public class DateTimeUtils {

    /**
     * 年月日
     */
    public static class YMD {
        /**
         * Fields are filled from Calendar without zero padding, so May gives mm "5", not "05".
         */
        public String yy;
        public String mm;
        public String dd;

        public YMD(String yy, String mm, String dd) {
            this.yy = yy;
            this.mm = mm;
            this.dd = dd;
        }

        public String getYy() {
            return yy;
        }

        public String getMm() {
            return mm;
        }

        public String getDd() {
            return dd;
        }
    }

    /**
     * 时间戳转毫秒数；不是数字时按常见日期格式解析，解析不了返回null
     */
    private static Long toMillis(Object time) {
        if (time == null) {
            return null;
        }
        if (time instanceof Number) {
            return ((Number) time).longValue();
        }
        String s = time.toString().trim();
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        // A plain digit string is read as epoch milliseconds before any date pattern is tried.
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException ignored) {
        }
        // Longer patterns come first because SimpleDateFormat.parse accepts a matching prefix. A
        // date with hours and minutes fails the seconds pattern and then matches "yyyy-MM-dd
        // HH:mm", while trying "yyyy-MM-dd" first would succeed and drop the time.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm", "yyyy/MM/dd"};
        for (String pattern : patterns) {
            try {
                Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(s);
                if (date != null) {
                    return date.getTime();
                }
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static String format(Object time, String pattern, Locale locale) {
        Long millis = toMillis(time);
        if (millis == null) {
            // Text that cannot be read is shown as it was given, and null becomes an empty string,
            // so callers never get null back.
            return time == null ? "" : time.toString();
        }
        return new SimpleDateFormat(pattern, locale).format(new Date(millis));
    }

    /**
     * 毫秒时间戳按pattern格式化
     */
    public static String dateFormat(long time, String pattern) {
        // A long or int argument picks this overload over the Object one and is always formatted
        // as epoch milliseconds.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String dateFormat(Object time, String pattern) {
        return format(time, pattern, Locale.CHINA);
    }

    /**
     * 按pattern解析日期文本为毫秒时间戳，解析失败返回0
     */
    public static long date2Sp(String date, String pattern) {
        // Empty or unparseable text returns 0, the same value as the epoch instant itself.
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        try {
            Date d = new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
            return d == null ? 0 : d.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 取出年、月、日
     */
    public static YMD getYMD(Object time) {
        Long millis = toMillis(time);
        // When the time cannot be read, the calendar keeps the current moment, so the result is
        // today's date.
        Calendar calendar = Calendar.getInstance();
        if (millis != null) {
            calendar.setTimeInMillis(millis);
        }
        // Calendar.MONTH counts from 0, hence the +1: May comes back as 4 and becomes "5".
        return new YMD(String.valueOf(calendar.get(Calendar.YEAR)),
                String.valueOf(calendar.get(Calendar.MONTH) + 1),
                String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
    }

    /** 2021年05月12日 10:30 */
    public static String getDateStringYMDHM(Object time) {
        return format(time, "yyyy年MM月dd日 HH:mm", Locale.CHINA);
    }

    /** 05月12日 10:30 */
    public static String getDateStringMDHM(Object time) {
        return format(time, "MM月dd日 HH:mm", Locale.CHINA);
    }

    /** 2021-05-12 10:30 */
    public static String getDateYMDHM(Object time) {
        return format(time, "yyyy-MM-dd HH:mm", Locale.CHINA);
    }

    /** 05-12 */
    public static String getDateMD(Object time) {
        return format(time, "MM-dd", Locale.CHINA);
    }

    /** 05-12 10:30 */
    public static String getDateMDHM(Object time) {
        return format(time, "MM-dd HH:mm", Locale.CHINA);
    }

    /** 2021-05-12 */
    public static String getDateYMD(Object time) {
        return format(time, "yyyy-MM-dd", Locale.CHINA);
    }

    /** May 12, 2021 */
    public static String getEnDate(Object time) {
        return format(time, "MMM d, yyyy", Locale.ENGLISH);
    }

    /** May 12 */
    public static String getEnDateNotYear(Object time) {
        return format(time, "MMM d", Locale.ENGLISH);
    }

    /**
     * 小时数(可带小数)转为“X小时Y分钟”
     */
    public static String setTimeHm(String hours) {
        if (TextUtils.isEmpty(hours)) {
            return "";
        }
        double value;
        try {
            value = Double.parseDouble(hours.trim());
        } catch (NumberFormatException e) {
            return hours;
        }
        // Hours are rounded to whole minutes first and then split: "1.5" gives 90 minutes, that is
        // 1 hour and 30 minutes, and "2" gives 120, which prints only the hour part because m is
        // 0.
        long minutes = Math.round(value * 60);
        long h = minutes / 60;
        long m = minutes % 60;
        StringBuilder sb = new StringBuilder();
        if (h > 0) {
            sb.append(h).append("小时");
        }
        // The minutes part is also written when there are no whole hours, so "0" yields "0分钟"
        // rather than an empty string.
        if (m > 0 || h == 0) {
            sb.append(m).append("分钟");
        }
        return sb.toString();
    }

    /**
     * 毫秒数转为 HH:mm:ss
     */
    public static String setTime2HHmmss(int millis) {
        // Negative input is clamped to zero and the rest is cut to whole seconds: 3725400 ms gives
        // 3725 s, shown as 01:02:05, and hours do not wrap at 24.
        int totalSeconds = Math.max(millis, 0) / 1000;
        int h = totalSeconds / 3600;
        int m = totalSeconds % 3600 / 60;
        int s = totalSeconds % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
    }
}
