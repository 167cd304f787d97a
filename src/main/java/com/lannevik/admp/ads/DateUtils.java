/*
 * Parses "yyyy-MM-dd HH:mm:ss" strings with one shared formatter that uses the default locale and
 * time zone. From them it derives absolute differences in chosen units, or whether a time falls on
 * the current local day.
 */
package com.lannevik.admp.ads;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    private static final DateFormat DEFAULT_FORMAT;

    public static long diffInUnits(String lhs, String rhs, int times) {
        return diffWithFormat(lhs, rhs, DEFAULT_FORMAT, times);
    }

    public static long diffWithFormat(String lhs, String rhs, DateFormat df, int times) {
        long firstMillis = parseMillis(lhs, df);
        long secondMillis = parseMillis(rhs, df);
        long diff = firstMillis - secondMillis;
        // Integer division of the absolute gap: 90000 ms with times 60000 gives 1, and the
        // remainder is dropped. A times value of zero throws ArithmeticException.
        return divide(Math.abs(diff), times);
    }

    private static long todayStartMillis() {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 0);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.MILLISECOND, 0);
        return time.getTimeInMillis();
    }

    public static boolean isToday(long timeMillis) {
        long startMillis = todayStartMillis();
        // Half-open range from local midnight to 86400000 ms later, so the next midnight itself
        // does not count as today.
        return timeMillis >= startMillis && timeMillis < startMillis + 86400000L;
    }

    public static boolean isTodayString(String date) {
        long timeMillis = parseMillis(date, DEFAULT_FORMAT);
        return isToday(timeMillis);
    }

    private static long divide(long num, int times) {
        return num / times;
    }

    public static long parseMillis(String date, DateFormat format) {
        try {
            Date d = format.parse(date);
            return d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An unparseable string yields -1, which callers receive as an ordinary millisecond value.
        return -1;
    }

    static {
        DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }
}
