// Stand-in for CalendarView's MonthView (com.haibin.calendarview, not served): a plain View that
// lays the shown month out as a 7-column grid (weeks from Sunday, the neighbouring months' days
// filling the first and last week) and draws each cell through the subclass's hooks. Tapping a day
// selects it. Shrunk names as CustomMonthView uses them:
//   O00000o()                       prepare, called once the cell size is known
//   O00000Oo(x, y)                  a cell is about to be drawn at x, y
//   O000000o(c, day, x, y, scheme)  draw the selected day; true = draw its scheme too
//   O000000o(c, day, x, y)          draw a day's scheme mark (O000O0oO set to its colour)
//   O000000o(c, day, x, y, scheme, selected)  draw the day's text
// Fields: O000OOoO / O000OOo cell width / height, O000OOoo text baseline within a cell, paints
// O000O0o selected, O000O0oO scheme, O000OO00 selected text, O000OO0o today's text, O000O0oo
// scheme text, O0000OOo this month's text, O000O00o other months' text.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class MonthView extends View {
    protected int O000OOoO;
    protected int O000OOo;
    protected float O000OOoo;
    protected Paint O000O0o = new Paint();
    protected Paint O000O0oO = new Paint();
    protected Paint O000OO00 = new Paint();
    protected Paint O000OO0o = new Paint();
    protected Paint O000O0oo = new Paint();
    protected Paint O0000OOo = new Paint();
    protected Paint O000O00o = new Paint();

    private final List<O00000Oo> days = new ArrayList<>();
    private Map<String, ? extends O00000Oo> schemes = Collections.emptyMap();
    private O00000Oo selected;
    private int rows = 6;
    private int preparedWidth = -1;

    public MonthView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        setTextPaint(O0000OOo, Color.parseColor("#333333"), textSize);
        setTextPaint(O000O00o, Color.parseColor("#BBBBBB"), textSize);
        setTextPaint(O000OO0o, Color.parseColor("#E53935"), textSize);
        setTextPaint(O000O0oo, Color.WHITE, textSize);
        setTextPaint(O000OO00, Color.WHITE, textSize);
        O000O0o.setAntiAlias(true);
        O000O0o.setStyle(Paint.Style.FILL);
        O000O0o.setColor(Color.parseColor("#1E88E5"));
        O000O0oO.setAntiAlias(true);
        O000O0oO.setStyle(Paint.Style.FILL);
        O000OOo = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
    }

    private static void setTextPaint(Paint paint, int color, float size) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(size);
    }

    protected void O00000o() {
    }

    protected void O00000Oo(int x, int y) {
    }

    protected abstract boolean O000000o(Canvas canvas, O00000Oo calendar, int x, int y, boolean hasScheme);

    protected abstract void O000000o(Canvas canvas, O00000Oo calendar, int x, int y);

    protected abstract void O000000o(Canvas canvas, O00000Oo calendar, int x, int y, boolean hasScheme,
                                     boolean isSelected);

    /** Shows the given month (1-12), marking today. */
    void setMonth(int year, int month, int todayYear, int todayMonth, int todayDay) {
        days.clear();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int lead = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int length = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        rows = (lead + length + 6) / 7;
        java.util.Calendar cursor = (java.util.Calendar) first.clone();
        cursor.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        for (int i = 0; i < rows * 7; i++) {
            Calendar day = new Calendar();
            day.year = cursor.get(java.util.Calendar.YEAR);
            day.month = cursor.get(java.util.Calendar.MONTH) + 1;
            day.day = cursor.get(java.util.Calendar.DAY_OF_MONTH);
            day.currentMonth = day.year == year && day.month == month;
            day.currentDay = day.year == todayYear && day.month == todayMonth && day.day == todayDay;
            days.add(day);
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        applySchemes();
        requestLayout();
        invalidate();
    }

    void setSchemes(Map<String, ? extends O00000Oo> schemes) {
        this.schemes = schemes == null ? Collections.<String, O00000Oo>emptyMap() : schemes;
        applySchemes();
        invalidate();
    }

    void clearSelection() {
        selected = null;
        invalidate();
    }

    private void applySchemes() {
        for (O00000Oo day : days) {
            O00000Oo mark = schemes.get(day.toString());
            day.scheme = mark != null ? mark.scheme : null;
            day.schemeColor = mark != null ? mark.schemeColor : 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(rows * O000OOo, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        prepare(w);
    }

    private void prepare(int width) {
        if (width == preparedWidth) {
            return;
        }
        preparedWidth = width;
        O000OOoO = width / 7;
        Paint.FontMetrics metrics = O0000OOo.getFontMetrics();
        O000OOoo = O000OOo / 2f - (metrics.ascent + metrics.descent) / 2f;
        O00000o();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        prepare(getWidth());
        for (int i = 0; i < days.size(); i++) {
            O00000Oo day = days.get(i);
            int x = (i % 7) * O000OOoO;
            int y = (i / 7) * O000OOo;
            O00000Oo(x, y);
            boolean hasScheme = day.hasScheme();
            boolean isSelected = day.sameDay(selected);
            boolean drawScheme = hasScheme;
            if (isSelected) {
                drawScheme = O000000o(canvas, day, x, y, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                O000O0oO.setColor(day.schemeColor);
                O000000o(canvas, day, x, y);
            }
            O000000o(canvas, day, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (O000OOoO <= 0 || O000OOo <= 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = ((int) event.getY() / O000OOo) * 7 + Math.min(6, (int) event.getX() / O000OOoO);
            if (index >= 0 && index < days.size()) {
                selected = days.get(index);
                invalidate();
                performClick();
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
