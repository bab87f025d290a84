/*
 * Pins the exact strings DateUtil, StringUtil and TimeUtils give for server timestamps, weekday
 * labels, ages, relative post times, two-decimal money and hour, minute and second splits. Fixed
 * instants come from the millis helper, so formatting and parsing agree on the default time zone.
 * The age and post-time checks instead build dates from the current clock, so they hold on
 * whatever day they run. The tests share no state.
 */
package com.brameria.hhylyh.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The date and money formats that lists, order details and income screens show.
 */
public class DateAndMoneyFormatTest {

    /**
     * Builds an exact instant in the default time zone. clear() first zeroes every field,
     * milliseconds included, so the value equals what the parse methods return for the same text;
     * month is 1-based here and shifted to Calendar's 0-based month, so 8 means August.
     */
    private static long millis(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void timesAreWrittenAndReadInTheServerFormats() throws ParseException {
        // Wednesday 27 August 2025, 09:05:00, used for both formatting and parsing, so each
        // direction must round-trip exactly.
        long t = millis(2025, 8, 27, 9, 5);
        assertEquals("2025-08-27 09:05:00", DateUtil.getStringDateFromMilliseconds(t));
        assertEquals("2025-08-27 09:05 星期三", DateUtil.getYMDHMEFrommillisecond(t));
        assertEquals(t, DateUtil.getMillisecondsFromyyyy_MM_dd_HHmmss("2025-08-27 09:05:00"));
        assertEquals(t, DateUtil.getMillisecondsFromString("2025-08-27 09:05"));
        // Text that fits neither pattern yields 0 rather than an exception.
        assertEquals(0, DateUtil.getMillisecondsFromString("not a time"));
        // start minus end: an end after the start gives a negative value
        assertEquals(-3600000L, DateUtil.getTimestamp("2025-08-27 09:00:00", "2025-08-27 10:00:00"));
        assertEquals("08月27日", DateUtil.getMMDDHHmmString("2025-08-27 09:05:00"));
        assertEquals("09:05", DateUtil.getMMDDHHmmStringShiFen("2025-08-27 09:05:00"));
        // The inner dayForWeek reads a yyyy-MM-dd date and the outer one turns its result into a
        // short label; the 31st, a Sunday, checks the end of the week as well as midweek.
        assertEquals("周三", DateUtil.dayForWeek(DateUtil.dayForWeek("2025-08-27")));
        assertEquals("周日", DateUtil.dayForWeek(DateUtil.dayForWeek("2025-08-31")));
        assertEquals("2025-08-27", StringUtil.removeMHS("2025-08-27 09:05:00"));
        assertEquals("星期三", StringUtil.getWeekOfDate("2025-08-27"));
    }

    @Test
    public void ageCountsOnlyBirthdaysAlreadyReachedThisYear() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        // Exactly 30 years back from today puts the birthday on today, which counts as reached.
        c.add(Calendar.YEAR, -30);
        assertEquals("30", DateUtil.getAgeByBirthday(f.format(c.getTime())));
        // One day later puts this year's birthday at tomorrow, not yet reached, so one year fewer
        // is counted.
        c.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals("29", DateUtil.getAgeByBirthday(f.format(c.getTime())));
        // Unparsable input gives an empty string from DateUtil but "0" from StringUtil, so callers
        // of the two differ on bad data.
        assertEquals("", DateUtil.getAgeByBirthday("unknown"));
        assertEquals("0", StringUtil.getAge("unknown"));
    }

    @Test
    public void postTimesShowClockTodayDaysAgoThisWeekAndDateBefore() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        // Today at 00:01 is never later than now yet still today, so the clock form applies
        // whenever the test runs; seconds stay as they are because only hours and minutes are
        // shown.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 1);
        assertEquals("00:01", DateUtil.getHM_D_MD(f.format(c.getTime())));
        // Two days back switches from clock time to a days-ago count.
        c.add(Calendar.DAY_OF_MONTH, -2);
        assertEquals("2天前", DateUtil.getHM_D_MD(f.format(c.getTime())));
        // Twelve days back in all is past the days-ago range, so only month and day are shown.
        c.add(Calendar.DAY_OF_MONTH, -10);
        assertEquals(new SimpleDateFormat("MM-dd", Locale.CHINA).format(c.getTime()),
                DateUtil.getHM_D_MD(f.format(c.getTime())));
    }

    @Test
    public void moneyKeepsTwoDecimalsRoundingHalfUp() {
        assertEquals("3.00", StringUtil.formatTwoDecimals(300f / 100f));
        // 2.345 rounds up at the third decimal, giving 2.35.
        assertEquals("2.35", StringUtil.formatTwoDecimals(2.345f));
        assertEquals("0.10", StringUtil.formatTwoDecimals(0.1f));
        // Division by zero is not trapped: the float Infinity passes through as its text.
        assertEquals("Infinity", StringUtil.formatTwoDecimals(300f / 0f));
    }

    @Test
    public void secondsSplitIntoTwoDigitHoursMinutesAndSeconds() {
        // 3725 seconds are 1 h 2 min 5 s; hours and minutes come back as two-digit strings,
        // seconds as a plain int.
        assertEquals("01", com.brameria.hhylyh.utils.TimeUtils.toTimeStrHour(3725));
        assertEquals("02", com.brameria.hhylyh.utils.TimeUtils.toTimeStrMin(3725));
        assertEquals(5, com.brameria.hhylyh.utils.TimeUtils.toTimeStrSecond(3725));
        // Under one hour the hour part is 0.
        assertTrue(com.brameria.hhylyh.utils.TimeUtils.toTimeIntHour(59) == 0);
    }
}
