package com.ixletro.app

/**
 * One small rule under three names: the larger of two values (NotificationActivity folds the
 * highest notification id with max; BaseDrawer sizes the indicator with the other two).
 */
object IndicatorMath {
    fun max(a: Int, b: Int): Int = Math.max(a, b)

    fun calculateWidth(a: Int, b: Int): Float = max(a, b).toFloat()

    fun calculateHeight(a: Int, b: Int): Float = max(a, b).toFloat()
}
