package com.ixletro.app

import android.graphics.Canvas

/** Drawer for line indicators: each item is a line through the middle of its rectangle. */
internal class LineDrawer(indicatorOptions: IndicatorOptions) : BaseRectDrawer(indicatorOptions) {
    override fun drawIndicator(canvas: Canvas) {
        val rect = getRect()
        canvas.drawLine(rect.left, rect.centerY(), rect.right, rect.centerY(), paint)
    }
}
