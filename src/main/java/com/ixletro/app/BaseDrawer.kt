package com.ixletro.app

import android.animation.ArgbEvaluator
import android.graphics.Paint

/**
 *
 * Description: Base class of the indicator drawers
 *
 */
abstract class BaseDrawer internal constructor(private val mIndicatorOptions: IndicatorOptions) : IDrawer {

    val indicatorOptions: IndicatorOptions
        get() = mIndicatorOptions

    //It is used to draw the width of the active indicator
    var width = 0f
        private set
    //It is used to draw the height of the active indicator
    var height = 0f
        private set
    //The core paint object of the Painter class
    var paint = Paint()
        private set
    //Holds the measured total width and item size of the indicator
    private val mCoordinate = Coordinate()
    //Used to gradually switch colors, only take effect under Swap and Scale animations
    var argbEvaluator: ArgbEvaluator? = null
        private set

    /**
     * True when selectedPosition equals lastSelectedPosition.
     */
    protected val isSelectedPosition: Boolean
        get() = if (mIndicatorOptions.selectedPosition == mIndicatorOptions.lastSelectedPosition) {
            true
        } else {
            false
        }

    protected open val itemSize: Int
        get() = mIndicatorOptions.radius.toInt() + 1

    private val totalWidth: Int
        get() {
            val count = mIndicatorOptions.count
            val space = mIndicatorOptions.spacing
            // For example, count 3, spacing 10, width 20, height 8: 20 + 2*10 + 2*8 = 56.
            return (space * (count - 1) + width + (count - 1) * height).toInt()
        }

    init {
        paint.isAntiAlias = true
        //Animation types 4 (scale) and 5 (swap) blend colors
        if (mIndicatorOptions.animationType == 4 || mIndicatorOptions.animationType == 5) {
            argbEvaluator = ArgbEvaluator()
        }
    }

    /**
     * The width and height arguments are not read. This returns the same Coordinate instance every
     * call, so a held result changes on the next call.
     */
    override fun computeCoordinates(width: Int, height: Int): Coordinate {
        //Calculate the size of the indicator
        this.width = IndicatorMath.calculateWidth(
            mIndicatorOptions.selectedPosition,
            mIndicatorOptions.lastSelectedPosition
        )
        this.height = IndicatorMath.calculateHeight(
            mIndicatorOptions.selectedPosition,
            mIndicatorOptions.lastSelectedPosition
        )
        //Add coordinates to the coordinate system for easy access
        mCoordinate.set(totalWidth, itemSize)
        return mCoordinate
    }

    /**
     * Holds x as the total indicator width and y as the item size.
     */
    inner class Coordinate {
        private var mX: Int = 0
        private var mY: Int = 0

        val x: Int
            get() = mX
        val y: Int
            get() = mY

        operator fun set(x: Int, y: Int) {
            this.mX = x
            this.mY = y
        }
    }
}
