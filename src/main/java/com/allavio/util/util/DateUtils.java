package com.allavio.util.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as strings and numbers, and countdown texts from a number of seconds.
 * Months are 1 to 12 in every method here.
 */
public class DateUtils {

    public static String getDateByTimeMill(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * Parses a date string with the given pattern; 0 when it can't be parsed.
     */
    public static long getStringDateToLong(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Parses an ISO 8601 UTC time, the form an OSS STS token's expiration takes
     * ("2015-11-03T08:51:05Z"); 0 when it can't be parsed.
     */
    public static long getStringDateToLong(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * "2021-05-07" with "-" gives {2021, 5, 7}; null when the string is not three numbers.
     */
    public static int[] parseDateByString(String date, String separator) {
        if (date == null) {
            return null;
        }
        String[] parts = date.split(java.util.regex.Pattern.quote(separator));
        if (parts.length != 3) {
            return null;
        }
        try {
            return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 2021, 5, 7 with "-" gives "2021-05-07".
     */
    public static String formatDateByDate(int year, int month, int day, String separator) {
        return String.format(Locale.US, "%d%s%02d%s%02d", year, separator, month, separator, day);
    }

    /**
     * Age of a "yyyy-MM-dd" date up to today as {years, months + 1, days}; the callers show the
     * month count as the second value minus one. A date after today gives {-1, -1, -1}.
     */
    public static int[] getAgeByDate(String date) {
        int[] birth = parseDateByString(date, "-");
        Calendar now = Calendar.getInstance();
        int years = now.get(Calendar.YEAR) - birth[0];
        int months = now.get(Calendar.MONTH) + 1 - birth[1];
        int days = now.get(Calendar.DAY_OF_MONTH) - birth[2];
        if (days < 0) {
            months--;
            Calendar previousMonth = (Calendar) now.clone();
            previousMonth.add(Calendar.MONTH, -1);
            days += previousMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        if (months < 0) {
            years--;
            months += 12;
        }
        if (years < 0) {
            return new int[]{-1, -1, -1};
        }
        return new int[]{years, months + 1, days};
    }

    /**
     * Whole calendar months from start to end.
     */
    public static int getDifferMonth(Date start, Date end) {
        Calendar from = Calendar.getInstance();
        from.setTime(start);
        Calendar to = Calendar.getInstance();
        to.setTime(end);
        return (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12 + to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
    }

    public static String getCurrentDate() {
        return getCurrentDate("yyyy-MM-dd");
    }

    public static String getCurrentDate(String pattern) {
        return getDateByTimeMill(System.currentTimeMillis(), pattern);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static boolean isThisYear(int year) {
        return year == getYear();
    }

    public static boolean isToday(int year, int month, int day) {
        return year == getYear() && month == getMonth() && day == getDay();
    }

    public static int getCurrentMonthLastDay() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getMonthLastDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Countdown "HH:mm:ss", or "mm:ss" under an hour: 3725 gives "01:02:05", 125 gives "02:05".
     */
    public static String getTimeStrBySecond(long second) {
        long hours = second / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, second % 3600 / 60, second % 60);
        }
        return String.format(Locale.US, "%02d:%02d", second / 60, second % 60);
    }

    /**
     * Countdown with days: 90061 gives "1天01:01:01"; under a day as getTimeStrBySecond.
     */
    public static String getTimeStrBySecond1(long second) {
        long days = second / 86400;
        if (days > 0) {
            return String.format(Locale.US, "%d天%02d:%02d:%02d", days, second % 86400 / 3600, second % 3600 / 60, second % 60);
        }
        return getTimeStrBySecond(second);
    }

    /**
     * Countdown always with hours: 125 gives "00:02:05".
     */
    public static String getTimeStrBySecond2(long second) {
        return String.format(Locale.US, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }

    /**
     * Countdown in words: 3725 gives "1小时2分5秒", 125 gives "2分5秒".
     */
    public static String getTimeStrBySecond3(long second) {
        long hours = second / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d小时%d分%d秒", hours, second % 3600 / 60, second % 60);
        }
        return String.format(Locale.US, "%d分%d秒", second / 60, second % 60);
    }

    /**
     * Countdown to the minute, "HH:mm": 3725 gives "01:02". Callers add 60 so that part of a
     * minute counts as a whole one.
     */
    public static String getTimeStrBySecond4(long second) {
        return String.format(Locale.US, "%02d:%02d", second / 3600, second % 3600 / 60);
    }
}
