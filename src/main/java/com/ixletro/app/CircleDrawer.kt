package com.ixletro.app

import android.graphics.Canvas
import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min

//Drawer for circle indicators
class CircleDrawer internal constructor(indicatorOptions: IndicatorOptions) :
    BaseDrawer(indicatorOptions) {
    //Rounded rectangle, only used by the worm animation
    private val mRect = RectF()

    //Each item is as large as the measured indicator width
    override val itemSize: Int
        get() = width.toInt()

    override fun draw(canvas: Canvas) {
        // With zero or one item nothing is drawn, not even the active dot.
        if (super.indicatorOptions.count <= 1) {
            return
        }
        //draw inactive indicator
        drawInactive(canvas)
        //draw active indicator
        drawActive(canvas)
    }

    private fun drawInactive(canvas: Canvas) {
        // Half of selectedPosition serves as the inactive radius here.
        val radius: Float = super.indicatorOptions.selectedPosition / 2f

        super.paint.color = super.indicatorOptions.unselectedColor

        val count: Int = super.indicatorOptions.count
        for (i in 0 until count) {
            val x: Float = IndicatorUtils.calculator.xCoordinate(super.indicatorOptions,
                super.width,i)
            val y: Float = IndicatorUtils.calculator.yCoordinate(super.width)

            drawCircle(canvas, x, y, radius)
        }
    }

    //Show active indicator
    private fun drawActive(canvas: Canvas) {
        super.paint.color = super.indicatorOptions.selectedColor
        // Types 1 and any unlisted value draw no active indicator.
        when (super.indicatorOptions.animationType) {
            //Slide animation
            0, 2 -> drawSlide(canvas)
            //Worm animation
            3 -> drawWorm(canvas)
            //Scale animation
            4 -> drawScale(canvas)
            //Swap animation, exchange indictor effect
            5 -> drawSwap(canvas)
        }
    }

    //Draw Swap animation
    private fun drawSwap(canvas: Canvas) {
        val currentPosition: Int = indicatorOptions.currentPosition
        //progress
        val progress: Float = indicatorOptions.progress

        //center coordinates of the current indicator
        val x: Float = IndicatorUtils.calculator.xCoordinate(indicatorOptions, width, currentPosition)
        val y: Float = IndicatorUtils.calculator.yCoordinate(width)

        // argbEvaluator is non-null here because init creates it for type 5; a null would fail the
        // Int cast.
        super.paint.color = argbEvaluator?.evaluate(
            progress,
            indicatorOptions.selectedColor,
            indicatorOptions.unselectedColor
        ) as Int
        val x2: Float = indicatorOptions.selectedPosition / 2f

        drawCircle(canvas, x, y, x2)
        super.paint.color = argbEvaluator?.evaluate(
            1 - progress,
            indicatorOptions.selectedColor,
            indicatorOptions.unselectedColor
        ) as Int

        //On the last item the second circle is drawn at the first position
        val centerXActive: Float = if (currentPosition == indicatorOptions.count - 1) {
            IndicatorUtils.calculator.xCoordinate(indicatorOptions, width, 0)
        } else {
            // The next center is one item size plus one spacing to the right.
            x + indicatorOptions.spacing + indicatorOptions.selectedPosition
        }

        drawCircle(
            canvas,
            centerXActive,
            y,
            indicatorOptions.lastSelectedPosition.toFloat() / 2
        )
    }

    //Draw Scale animation
    private fun drawScale(canvas: Canvas) {
        val currentPosition: Int = indicatorOptions.currentPosition
        //percentage of slide
        val progress: Float = indicatorOptions.progress
        //The x-coordinate of the center of the current indicator
        val x: Float =
            IndicatorUtils.calculator.xCoordinate(indicatorOptions, width, currentPosition)

        val y: Float = IndicatorUtils.calculator.yCoordinate(width)

        // At progress 1 the current circle has fully shrunk, so it is skipped.
        if (progress < 1) {
            //The current indicator shrinks from the active size to the inactive size
            super.paint.color = argbEvaluator?.evaluate(
                progress,
                indicatorOptions.selectedColor,
                indicatorOptions.unselectedColor
            ) as Int

            val radiusActive: Float = indicatorOptions.lastSelectedPosition.toFloat() / 2

            // For example, lastSelectedPosition 20 and selectedPosition 10: radius 10, diff 5, and
            // progress 0.4 draws radius 8.
            val radiusDiff = radiusActive - indicatorOptions.selectedPosition / 2f

            drawCircle(
                canvas,
                x,
                y,
                radiusActive - (radiusDiff * progress)
            )
        }
        //If it is the last one, the indicator at the first position grows to the active color and size
        if (currentPosition == indicatorOptions.count - 1) {
            super.paint.color = argbEvaluator?.evaluate(
                progress,
                indicatorOptions.unselectedColor,
                indicatorOptions.selectedColor
            ) as Int
            // The first item centers at width/2; its radius grows from height/2 to width/2.
            val newX = width / 2
            val newRadius = height / 2 + (width / 2 - height / 2) * progress
            drawCircle(canvas, newX, y, newRadius)
        } else if (progress > 0) {
            //The next indicator grows to the active color and size
            super.paint.color = argbEvaluator?.evaluate(
                progress,
                indicatorOptions.unselectedColor,
                indicatorOptions.selectedColor
            ) as Int
            drawCircle(
                canvas,
                x + indicatorOptions.spacing + indicatorOptions.selectedPosition,
                y,
                indicatorOptions.selectedPosition / 2f + (indicatorOptions.lastSelectedPosition / 2f - indicatorOptions.selectedPosition / 2f) * progress
            )
        }
    }

    //Draw Slide animation
    private fun drawSlide(canvas: Canvas) {
        val currentPosition: Int = indicatorOptions.currentPosition
        //The x-coordinate of the center of each indicator
        val x1: Float = IndicatorUtils.calculator.xCoordinate(indicatorOptions, width, currentPosition)
        //The x-coordinate of the center of the next indicator
        val x2: Float = IndicatorUtils.calculator.xCoordinate(
            indicatorOptions, width,
            (currentPosition + 1) % indicatorOptions.count
        )
        //Next slide percentage (from this position to the next position slide)
        val progress: Float = indicatorOptions.progress
        // Linear interpolation; x1 10, x2 40 at progress 0.5 gives 25.
        val x: Float = x1 + (x2 - x1) * progress
        val y: Float = IndicatorUtils.calculator.yCoordinate(width)

        drawCircle(
            canvas,
            x,
            y,
            indicatorOptions.lastSelectedPosition.toFloat() / 2
        )
    }

    //Draw worm animation
    private fun drawWorm(canvas: Canvas) {
        val radius: Float = indicatorOptions.selectedPosition.toFloat()
        //progress
        val progress: Float = indicatorOptions.progress
        //current position
        val currentPosition: Int = indicatorOptions.currentPosition
        val itemSize: Float = indicatorOptions.selectedPosition + indicatorOptions.spacing
        //coordinate of the current indicator
        val x: Float = IndicatorUtils.calculator.xCoordinate(indicatorOptions, width,
            currentPosition)

        // Index assignment calls RectF.set(left, top, right, bottom), spanning y 0 to radius. The
        // right edge advances in the first half of progress, capped at itemSize at 0.5, and the
        // left edge catches up in the second half. For example, itemSize 20 at progress 0.25 gives
        // offsets of 0 and 10.
        mRect[x + max(
            (progress - 0.5f) * itemSize * 2,
            0f
        ) - indicatorOptions.selectedPosition / 2f, 0f, x + min(
            progress * itemSize * 2,
            itemSize
        ) + indicatorOptions.selectedPosition / 2f] = radius
        canvas.drawRoundRect(mRect, radius, radius, super.paint)
    }

    private fun drawCircle(canvas: Canvas, cx: Float, cy: Float, radius: Float) {
        canvas.drawCircle(cx, cy, radius, super.paint)
    }

}
