// Stand-in for CalendarView (com.haibin.calendarview, not served): a plain FrameLayout showing the
// current month in one MonthView, with days marked by the scheme map the app sets. The month view
// class is named in the layout by the attribute month_view (app or no namespace), e.g.
// month_view="com.ixletro.app.vpn.widget.calendar.CustomMonthView"; without it a plain month view
// draws circles and numbers. Shrunk members as the app calls them: O00000Oo() clears the scheme
// marks, O000000o() returns to today's month with no day selected.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.Map;

public class CalendarView extends FrameLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final MonthView monthView;
    private final int curYear;
    private final int curMonth;
    private final int curDay;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);

        String className = null;
        if (attrs != null) {
            className = attrs.getAttributeValue(APP_NS, "month_view");
            if (className == null) {
                className = attrs.getAttributeValue(null, "month_view");
            }
        }
        monthView = createMonthView(context, className);
        monthView.setMonth(curYear, curMonth, curYear, curMonth, curDay);
        addView(monthView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static MonthView createMonthView(Context context, String className) {
        if (className != null && !className.isEmpty()) {
            try {
                Class<?> type = Class.forName(className, true, context.getClassLoader());
                return (MonthView) type.getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalArgumentException("month_view " + className + " is not a MonthView with a (Context) constructor", e);
            }
        }
        return new PlainMonthView(context);
    }

    public int getCurYear() {
        return curYear;
    }

    /** 1-12. */
    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    /** Marks the days whose key (the day's toString) is in the map with that day's scheme. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        monthView.setSchemes(schemes);
    }

    /** Clears every scheme mark. */
    public void O00000Oo() {
        monthView.setSchemes(Collections.<String, Calendar>emptyMap());
    }

    /** Back to today's month, with no day selected. */
    public void O000000o() {
        monthView.setMonth(curYear, curMonth, curYear, curMonth, curDay);
        monthView.clearSelection();
    }

    /** The month view used when the layout names none: filled circles behind the numbers. */
    private static final class PlainMonthView extends MonthView {
        PlainMonthView(Context context) {
            super(context);
        }

        private int radius() {
            return Math.min(O000OOoO, O000OOo) * 2 / 5;
        }

        @Override
        protected boolean O000000o(Canvas canvas, O00000Oo calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + O000OOoO / 2f, y + O000OOo / 2f, radius(), O000O0o);
            return false;
        }

        @Override
        protected void O000000o(Canvas canvas, O00000Oo calendar, int x, int y) {
            canvas.drawCircle(x + O000OOoO / 2f, y + O000OOo / 2f, radius(), O000O0oO);
        }

        @Override
        protected void O000000o(Canvas canvas, O00000Oo calendar, int x, int y, boolean hasScheme,
                                boolean isSelected) {
            Paint paint = isSelected ? O000OO00 : hasScheme && calendar.O00000o() ? O000O0oo
                    : calendar.O00000oO() ? O000OO0o : calendar.O00000o() ? O0000OOo : O000O00o;
            canvas.drawText(String.valueOf(calendar.O00000o0()), x + O000OOoO / 2f, y + O000OOoo, paint);
        }
    }
}
