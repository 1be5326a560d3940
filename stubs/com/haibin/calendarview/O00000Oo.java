// Stand-in for CalendarView's day (com.haibin.calendarview.Calendar, not served) under the shrunk
// name CustomMonthView's draw hooks take; Calendar extends it, so both names are the one day type.
// Shrunk members as the app calls them: setters O000000o(int) year, O00000Oo(int) month (1-12),
// O00000o0(int) day, O00000o(int) scheme colour, O00000Oo(String) scheme; getters O00000o0() day,
// O0000O0o() scheme, O00000oO() is today, O00000o() is in the month shown.
package com.haibin.calendarview;

public class O00000Oo {
    int year;
    int month;
    int day;
    int schemeColor;
    String scheme;
    boolean currentDay;
    boolean currentMonth;

    public void O000000o(int year) {
        this.year = year;
    }

    public void O00000Oo(int month) {
        this.month = month;
    }

    public void O00000o0(int day) {
        this.day = day;
    }

    public void O00000o(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void O00000Oo(String scheme) {
        this.scheme = scheme;
    }

    /** Day of the month. */
    public int O00000o0() {
        return day;
    }

    /** The scheme text (null when the day has none). */
    public String O0000O0o() {
        return scheme;
    }

    /** Whether this day is today. */
    public boolean O00000oO() {
        return currentDay;
    }

    /** Whether this day belongs to the month shown. */
    public boolean O00000o() {
        return currentMonth;
    }

    boolean hasScheme() {
        return scheme != null && !scheme.isEmpty();
    }

    boolean sameDay(O00000Oo other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }

    /** The day's key, yyyyMMdd, under which scheme maps hold it. */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }
}
