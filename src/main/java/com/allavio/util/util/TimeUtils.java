package com.allavio.util.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions between milliseconds, Date and strings, and time spans.
 */
public class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Span units by index, as millis2TimeSpan takes them: 0 ms, 1 s, 2 min, 3 h, 4 days.
     */
    private static final long[] UNIT_MILLIS = {1L, 1000L, 60000L, 3600000L, 86400000L};

    public static Date millis2Date(long millis) {
        return new Date(millis);
    }

    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static Date string2Date(String time) {
        return string2Date(time, DEFAULT_PATTERN);
    }

    /**
     * null when the text doesn't match the pattern.
     */
    public static Date string2Date(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 2021, 5, 7 (month 1 to 12) gives "2021-05-07".
     */
    public static String getFormatDate(int year, int month, int day) {
        return String.format(Locale.US, "%d-%02d-%02d", year, month, day);
    }

    /**
     * Day of the week of a date string, "星期一" to "星期日".
     */
    public static String getWeek(String time, String pattern) {
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(string2Date(time, pattern));
    }

    public static boolean isCurrentDay(long millis) {
        return isSameDay(millis, System.currentTimeMillis());
    }

    /**
     * True when the time falls on a day before today.
     */
    public static boolean isLessThanCurrentDay(long millis) {
        return millis < startOfDay(System.currentTimeMillis());
    }

    /**
     * A span in the given unit (see UNIT_MILLIS), whole units only.
     */
    public static long millis2TimeSpan(long millis, int unit) {
        return millis / UNIT_MILLIS[unit];
    }

    /**
     * The span between two times as "1天2小时3分钟4秒5毫秒", with only the first `precision` units
     * counted from days down; units that are 0 are left out, so a span shorter than a day with
     * precision 1 gives "".
     */
    public static String getFitTimeSpan(long millis1, long millis2, int precision) {
        long span = Math.abs(millis1 - millis2);
        String[] names = {"天", "小时", "分钟", "秒", "毫秒"};
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < Math.min(precision, names.length); i++) {
            long unit = UNIT_MILLIS[UNIT_MILLIS.length - 1 - i];
            if (span >= unit) {
                builder.append(span / unit).append(names[i]);
                span %= unit;
            }
        }
        return builder.toString();
    }

    /**
     * Countdown "HH:mm:ss" from seconds: 3725 gives "01:02:05".
     */
    public static String formatTime(long second) {
        return String.format(Locale.US, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }

    /**
     * A chat time: today "HH:mm", yesterday "昨天 HH:mm", this year "MM-dd HH:mm", otherwise
     * "yyyy-MM-dd HH:mm". Without the time, the day part alone ("今天" for today).
     */
    public static String getTimeStringAutoShort(Date date, boolean showTime) {
        long millis = date.getTime();
        long today = startOfDay(System.currentTimeMillis());
        String time = showTime ? millis2String(millis, "HH:mm") : "";
        if (millis >= today) {
            return showTime ? time : "今天";
        }
        if (millis >= today - UNIT_MILLIS[4]) {
            return showTime ? "昨天 " + time : "昨天";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        String day = calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)
                ? millis2String(millis, "MM-dd") : millis2String(millis, "yyyy-MM-dd");
        return showTime ? day + " " + time : day;
    }

    private static boolean isSameDay(long millis1, long millis2) {
        return startOfDay(millis1) == startOfDay(millis2);
    }

    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
