package com.ixletro.app

import android.graphics.Canvas
import android.graphics.RectF

/**
 * Drawer of the rectangle-shaped indicators: each item's rectangle, in its colour, goes to
 * drawIndicator; the active item is the wider one.
 */
internal abstract class BaseRectDrawer(indicatorOptions: IndicatorOptions) : BaseDrawer(indicatorOptions) {
    private val rect = RectF()

    fun getRect(): RectF = rect

    override fun draw(canvas: Canvas) {
        if (indicatorOptions.count <= 1) {
            return
        }
        for (i in 0 until indicatorOptions.count) {
            val active = i == indicatorOptions.currentPosition
            val itemWidth = if (active) indicatorOptions.lastSelectedPosition else indicatorOptions.selectedPosition
            paint.color = if (active) indicatorOptions.selectedColor else indicatorOptions.unselectedColor
            val x = IndicatorUtils.calculator.xCoordinate(indicatorOptions, width, i)
            rect.set(x - itemWidth / 2f, 0f, x + itemWidth / 2f, height)
            drawIndicator(canvas)
        }
    }

    protected abstract fun drawIndicator(canvas: Canvas)
}
