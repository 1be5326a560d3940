package com.ixletro.app

import android.content.res.Resources

/** Where the indicator drawers put their items, and ZoomPageTransformer's gap in pixels. */
object IndicatorUtils {
    val calculator = Calculator

    object Calculator {
        /** Centre of item index: half the widest item, then one inactive item and one gap a step. */
        fun xCoordinate(options: IndicatorOptions, maxWidth: Float, index: Int): Float =
            maxWidth / 2 + (options.selectedPosition + options.spacing) * index

        fun yCoordinate(maxWidth: Float): Float = maxWidth / 2
    }

    /** dp in pixels on this screen, rounded. */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
