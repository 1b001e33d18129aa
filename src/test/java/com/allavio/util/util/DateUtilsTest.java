/*
 * Checks the "yyyy-MM-dd" helpers, age calculation and countdown text formatting of DateUtils.
 * Dates are built with formatDateByDate and read back with parseDateByString or getAgeByDate, so
 * each pair is tested as a round trip.
 */
package com.allavio.util.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

/**
 * The date pickers (birthday, photo time, bookings) pass dates around as "yyyy-MM-dd" strings,
 * and countdowns show seconds as text.
 */
public class DateUtilsTest {

    @Test
    public void dateStringsRoundTripAndBadOnesAreRejected() {
        // The month is 1-based and zero-padded: 5 becomes "05".
        String date = DateUtils.formatDateByDate(2021, 5, 7, "-");
        assertEquals("2021-05-07", date);
        assertArrayEquals(new int[]{2021, 5, 7}, DateUtils.parseDateByString(date, "-"));
        // DateDialog shows "请选择正确的日期噢~" when this is null.
        assertNull(DateUtils.parseDateByString("", "-"));
        // A string with fewer than three parts also yields null.
        assertNull(DateUtils.parseDateByString("2021-5", "-"));
    }

    @Test
    public void ageOfAFutureDateIsNegativeSoTheBirthdayIsRefused() {
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        // January 1st of next year always lies in the future, whatever today's date is.
        int[] age = DateUtils.getAgeByDate(DateUtils.formatDateByDate(nextYear.get(Calendar.YEAR), 1, 1, "-"));
        // All three parts come out negative, and the month is checked in the form callers read it.
        assertTrue(age[0] < 0 && age[1] - 1 < 0 && age[2] < 0);

        Calendar past = Calendar.getInstance();
        past.add(Calendar.YEAR, -2);
        past.add(Calendar.MONTH, -3);
        // Calendar.MONTH is 0-based, so one is added to match what formatDateByDate takes.
        int[] petAge = DateUtils.getAgeByDate(DateUtils.formatDateByDate(past.get(Calendar.YEAR), past.get(Calendar.MONTH) + 1, past.get(Calendar.DAY_OF_MONTH), "-"));
        // Callers show the month count as the second value minus one.
        assertArrayEquals(new int[]{2, 3 + 1, 0}, petAge);
    }

    @Test
    public void countdownTexts() {
        // 3725 s = 1 h 2 min 5 s; under an hour the hour field is dropped, so 125 s shows as
        // 02:05.
        assertEquals("01:02:05", DateUtils.getTimeStrBySecond(3725));
        assertEquals("02:05", DateUtils.getTimeStrBySecond(125));
        // 90061 s = 86400 + 3600 + 60 + 1: one day, then 01:01:01.
        assertEquals("1天01:01:01", DateUtils.getTimeStrBySecond1(90061));
        assertEquals("12-25", DateUtils.getDateByTimeMill(new Calendar.Builder().setDate(2020, Calendar.DECEMBER, 25).build().getTimeInMillis(), "MM-dd"));
    }
}
