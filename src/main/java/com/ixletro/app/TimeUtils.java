package com.ixletro.app;

import java.util.Calendar;
import java.util.Locale;

/**
 * Day comparisons against the current local date, and durations as hh:mm:ss.
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Whether the time (milliseconds since the epoch) falls on today's local date.
     */
    public static boolean isSameDay(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * As isSameDay, for a time given in seconds.
     */
    public static boolean isSameDaySeconds(long seconds) {
        return isSameDay(seconds * 1000);
    }

    /**
     * Seconds as "hh:mm:ss", e.g. 3725 is "01:02:05".
     */
    public static String formatDuration(long seconds) {
        long s = Math.max(seconds, 0);
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    public static String formatDuration(int seconds) {
        return formatDuration((long) seconds);
    }
}
