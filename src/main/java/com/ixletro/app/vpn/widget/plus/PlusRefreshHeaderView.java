/*
 * Pull-to-refresh header that inflates plus_pull_refresh into itself and spins its image while a
 * refresh is running. onRefreshRelease resets the icon to 0 degrees, builds one endless rotation
 * animator on first use and starts it. onRefreshStart and onRefreshReset end that animator if it
 * exists, and onRefreshStart also resets the icon's rotation. The pull progress, completion and
 * header/footer callbacks do nothing.
 */
package com.ixletro.app.vpn.widget.plus;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixletro.app.R;
import com.ixletro.app.common.widget.plus.PlusRefreshHeader;

public class PlusRefreshHeaderView extends FrameLayout implements PlusRefreshHeader {
    public PlusRefreshHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public PlusRefreshHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusRefreshHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.plus_pull_refresh,this);
        // The icon must be found here because every refresh callback uses iconView without a null
        // check.
        iconView = findViewById(R.id.image);
    }

    /**
     * MeasureSpec keeps the mode in the top two bits and the size in the lower 30 bits. Shifting
     * Integer.MAX_VALUE right by 2 gives a size that still fits, so the AT_MOST bound lets the
     * header grow to its content whatever height the parent offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height is always measured with a large AT_MOST bound
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    ImageView iconView;
    @Override
    public void onPullProgress(float percent) {

    }

    @Override
    public void onRefreshReset() {
        if(rotationAnimator!=null){
            rotationAnimator.end();
        }
    }

    @Override
    public void onRefreshStart() {
        iconView.setRotation(0f);
        if(rotationAnimator!=null){
            rotationAnimator.end();
        }
    }

    @Override
    public void onRefreshRelease() {
        iconView.setRotation(0f);
        if(rotationAnimator == null){
            // The animator is created once and reused. A repeat count of -1 is
            // ValueAnimator.INFINITE, and RESTART jumps back to 0 each cycle, so with the linear
            // interpolator the icon turns 360 degrees every 1000 ms until end() is called.
            rotationAnimator = ObjectAnimator.ofFloat(iconView, "rotation", 0f, 360f);
            rotationAnimator.setDuration(1000);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.setRepeatCount(-1);
            rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        }
        rotationAnimator.start();
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void setIsHeaderOrFooter(boolean z) {

    }

    /**
     * Null until the first onRefreshRelease, which is why the reset and start callbacks check it
     * before calling end().
     */
    ObjectAnimator rotationAnimator;
}
