/*
 * Draws the day cells of a calendar month view on top of MonthView. O00000o prepares the paints
 * and the circle radius once. The four- and five-argument O000000o overrides draw a filled circle
 * behind a day, using paint O000O0o or O000O0oO. The six-argument O000000o writes the day number,
 * choosing its paint from the selected and scheme flags and from O00000oO and O00000o of the
 * O00000Oo calendar value. Circles and text are both centred horizontally at x plus half of
 * O000OOoO.
 */
package com.ixletro.app.vpn.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.MonthView;
import com.haibin.calendarview.O00000Oo;
import com.ixletro.app.R;

import java.util.Objects;

public class CustomMonthView extends MonthView {

    private int radius;

    private float textBaseline;
    private int circlePadding;
    private Paint textPaint = new Paint();

    public CustomMonthView(Context context) {
        super(context);
    }

    @Override
    protected void O00000o() {
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_text_small2));
        textPaint.setFakeBoldText(true);
        textPaint.setColor(getContext().getResources().getColor(R.color.colorOrange));

        circlePadding = getContext().getResources().getDimensionPixelOffset(R.dimen.size_5);
        // The radius is two fifths of the smaller of O000OOoO and O000OOo, with the integer
        // division done first: a minimum of 52 gives 52 / 5 = 10, times 2 = 20, not 20.8.
        this.radius = Math.min(this.O000OOoO, this.O000OOo) / 5 * 2;
        // The circle paint O000O0o is set to FILL so that the circle drawn in the four-argument
        // O000000o is a solid disc.
        this.O000O0o.setStyle(Paint.Style.FILL);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The baseline offset adds the descent, half of the full bottom-to-top font height and one
        // size_1 dimension.
        textBaseline = fontMetrics.descent + (fontMetrics.bottom-fontMetrics.top)/2 + getContext().getResources().getDimension(R.dimen.size_1);
    }

    @Override
    protected void O00000Oo(int w, int h) {
    }

    @Override
    protected boolean O000000o(Canvas canvas, O00000Oo calendar, int x, int y, boolean hasScheme) {
        // Draws with O000O0oO and returns false to the caller.
        canvas.drawCircle(x + O000OOoO / 2, y + O000OOo / 2, radius, O000O0oO);
        return false;
    }

    @Override
    protected void O000000o(Canvas canvas, O00000Oo calendar, int x, int y) {
        canvas.drawCircle(x + O000OOoO / 2, y + O000OOo / 2, radius, O000O0o);
    }

    @Override
    protected void O000000o(Canvas canvas, O00000Oo calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Selected days take precedence over scheme marks. In the other cases the paint is
        // O000OO0o when O00000oO is true, else the second paint when O00000o is true, else
        // O000O00o.
        float baselineY = O000OOoo + y;
        int cx = x + O000OOoO / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.O00000o0()), cx, baselineY, O000OO00);
        } else if (hasScheme) {
            if (Objects.equals(".", calendar.O0000O0o())) {
                // Days marked with the "." scheme use a different paint within the current month
                canvas.drawText(String.valueOf(calendar.O00000o0()), cx, baselineY, calendar.O00000oO() ? O000OO0o : calendar.O00000o() ? O000O0oo : O000O00o);
            } else {
                canvas.drawText(String.valueOf(calendar.O00000o0()), cx, baselineY, calendar.O00000oO() ? O000OO0o : calendar.O00000o() ? O0000OOo : O000O00o);
            }
        } else {
            canvas.drawText(String.valueOf(calendar.O00000o0()), cx, baselineY, calendar.O00000oO() ? O000OO0o : calendar.O00000o() ? O0000OOo : O000O00o);
        }
    }
}
