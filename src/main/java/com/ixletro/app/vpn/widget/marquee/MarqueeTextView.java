/*
 * A TextView that scrolls a list of MarqueeEntity items one at a time from right to left, drawing
 * the current one itself in onDraw. A Handler message with what 1 acts as the tick. Each tick
 * moves the text left by speed pixels and schedules the next one 30 ms later, until the text has
 * fully left the view; then the next entity is shown. When the end of the list is reached, an
 * optional MarqueeFilter may replace the whole list, and it also vets each entity just before
 * display. Attach and detach events resume and stop the ticks, so nothing is posted while the view
 * is off-window.
 */
package com.ixletro.app.vpn.widget.marquee;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixletro.app.R;

import java.util.ArrayList;
import java.util.List;

public class MarqueeTextView extends androidx.appcompat.widget.AppCompatTextView {

    private List<MarqueeEntity> displayList = new ArrayList<>();
    private MarqueeEntity currentEntity;
    private int currentIndex = 0;

    private float currentPosition;
    private int scrollWidth;
    private float currentTextWidth;
    private int speed = 3;
    private int textY;
    private boolean scrolling = false;
    private boolean autoFit = true;
    private boolean autoDisplay = true;
    private boolean detached;

    private MarqueeFilter filter;

    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // With speed 3, a 300 px view and 150 px text, the text starts at 300 and needs
                // 151 ticks, about 4.5 s after the first 500 ms pause, to pass -150.
                if (currentPosition < -currentTextWidth) {
                    showNextEntity();
                } else {
                    currentPosition -= speed;
                    scheduleScroll(30);
                }
            }
            return true;
        }
    });

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {

        if (isInEditMode()) {
            return;
        }

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeTextView);
        if (typedArray != null) {
            speed = typedArray.getInteger(R.styleable.MarqueeTextView_mtv_speed, speed);
            autoFit = typedArray.getBoolean(R.styleable.MarqueeTextView_mtv_isAutoFit, true);
            autoDisplay = typedArray.getBoolean(R.styleable.MarqueeTextView_mtv_isAutoDisplay, true);
            typedArray.recycle();
        }

        // With auto display on, the view stays hidden until showFirstEntity finds a non-empty
        // list.
        if (autoDisplay) {
            setVisibility(GONE);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (autoFit) {
            // Auto fit restarts the text at the new right edge whenever the size changes.
            this.resetPosition();
        }
    }

    public MarqueeTextView resetPosition() {
        currentPosition = getWidth();
        scrollWidth = getWidth();
        textY = calcBaseline();
        return this;
    }

    private void showEntity(MarqueeEntity entity) {
        if (entity != null) {
            if (filter != null) {
                entity = filter.filterEntity(entity, currentIndex);
                // A dropped entity is removed and the same index is tried again, which now holds
                // the following item. A kept entity replaces the stored item.
                if (entity == null || !entity.isValid()) {
                    if (currentIndex <= displayList.size() - 1) {
                        displayList.remove(currentIndex);
                    }
                    showEntityAt(currentIndex);
                    return;
                } else {
                    displayList.set(currentIndex, entity);
                }
            }
            displayEntity(entity);
        } else {
            // A null entity, such as one from an out-of-range index, is skipped by moving on to
            // the next.
            showNextEntity();
        }
    }

    private void displayEntity(MarqueeEntity entity) {
        this.currentEntity = entity;
        this.currentTextWidth = getPaint().measureText(currentEntity.toString());
        // Every new entity starts just past the right edge and waits 500 ms before its first tick.
        // Any pending tick is cleared first, so two tick chains never run at once.
        this.currentPosition = scrollWidth;

        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }

        if (!detached) {
            handler.sendEmptyMessageDelayed(1, 500);
        } else {
            // While detached nothing is scheduled; onAttachedToWindow resumes the ticks.
            scrolling = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        detached = false;
        if (!isCurrentValid()) {
            scrolling = false;
        } else if (!handler.hasMessages(1)) {
            // Resumes after 30 ms only when a valid entity is loaded and no tick is already
            // queued.
            handler.sendEmptyMessageDelayed(1, 30);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        detached = true;
        scrolling = false;
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isCurrentValid()) {
            textY = calcBaseline();
            canvas.drawText(currentEntity.toString(), currentPosition, textY, getPaint());
            scrolling = true;
        }
    }

    private boolean isCurrentValid() {
        return currentEntity != null && currentEntity.isValid();
    }

    private int calcBaseline() {
        Paint.FontMetricsInt fontMetricsInt = getPaint().getFontMetricsInt();
        // top is negative, so this centres the font box vertically: for height 60, top -40 and
        // bottom 10 it gives (60 - 10 + 40) / 2 = 45, placing the box from 5 to 55.
        return (getHeight() - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
    }

    private void showNextEntity() {
        currentIndex += 1;
        showEntityAt(currentIndex);
    }

    private void showEntityAt(int index) {
        if (index <= displayList.size() - 1) {
            showEntity(getEntity(index));
        } else {
            // Past the end, the list is refreshed and shown again from the start, so the display
            // loops.
            refreshDisplayList();
        }
    }

    private void refreshDisplayList() {
        if (filter != null) {
            // A null filterList result stops scrolling and leaves the current list unchanged.
            if (!applyFilter()) {
                scrolling = false;
                return;
            }
        }
        showFirstEntity();
    }

    private boolean applyFilter() {
        List<MarqueeEntity> list = filter.filterList(displayList);
        if (list != null) {
            displayList = list;
            return true;
        }
        return false;
    }

    private void showFirstEntity() {
        if (displayList != null && displayList.size() > 0) {
            if (autoDisplay) {
                setVisibility(VISIBLE);
            }
            currentIndex = 0;
            showEntity(getEntity(0));
        } else {
            if (autoDisplay) {
                setVisibility(GONE);
            }
            scrolling = false;
        }
    }

    private void scheduleScroll(int delay) {
        // Invalidating before the detached check means the last moved position is still drawn when
        // the ticks stop.
        invalidate();
        if (detached || handler == null) {
            scrolling = false;
            return;
        }
        handler.sendEmptyMessageDelayed(1, delay);
    }

    public float getCurrentPosition() {
        return currentPosition;
    }

    public int getScrollWidth() {
        return scrollWidth;
    }

    public int getSpeed() {
        return speed;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public MarqueeEntity getShowDisplayEntity() {
        return currentEntity;
    }

    public List<MarqueeEntity> getDisplayList() {
        // Returns the live list, so changes made by callers affect what is shown.
        return displayList;
    }

    public int getDisplaySize() {
        return displayList != null ? displayList.size() : 0;
    }

    public MarqueeEntity getEntity(int index) {
        if (displayList == null || index < 0 || index > (displayList.size() - 1)) {
            return null;
        }
        return displayList.get(index);
    }

    public interface MarqueeFilter {
        /**
         * filterList runs each time the end of the list is reached. filterEntity runs before each
         * display; returning null or an invalid entity drops that entity.
         */
        List<MarqueeEntity> filterList(List<MarqueeEntity> source);
        MarqueeEntity filterEntity(MarqueeEntity entity, int index);
    }

}
