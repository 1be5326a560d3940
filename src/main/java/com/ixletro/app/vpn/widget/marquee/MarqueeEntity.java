/*
 * Holds a marquee text whose "$" placeholders are replaced, on each toString call, by the whole
 * minutes elapsed since a stored date.
 */
package com.ixletro.app.vpn.widget.marquee;

import android.text.TextUtils;

import java.util.Date;

public class MarqueeEntity {

    private String text;
    private Date date;

    @Override
    public String toString() {
        return format();
    }

    // Replaces "$" in the text with the minutes elapsed since date
    private String format() {
        if (isValid() && date != null && text.contains("$")) {
            String text = String.valueOf(minutesSince(this.date));
            return this.text.replace("$", text);
        }
        return this.text;
    }

    public int minutesSince(Date fromDate) {
        // Integer division truncates, so a date 125 seconds ago gives 2 and one 59 seconds ago
        // gives 0.
        return (int) (( now().getTime() - fromDate.getTime()) / 1000 / 60);
    }

    public Date now() {
        return new Date(System.currentTimeMillis());
    }

    public boolean isValid() {
        // Null and empty text are both invalid.
        return !TextUtils.isEmpty(text);
    }
}
