// Stand-in for CalendarView's day (com.haibin.calendarview.Calendar, not served): a day with an
// optional scheme (mark text and colour). Its members sit in O00000Oo, the same type under the
// shrunk name the month view's hooks use.
package com.haibin.calendarview;

public class Calendar extends O00000Oo {
}
