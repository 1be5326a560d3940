package com.ixletro.app

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Transforms each page from its offset to the selected page, where 0 is centered and ±1 are the
 * neighbours. It scales, tilts, fades and shifts each page.
 */
class ZoomPageTransformer (private val orientation: Int, private val minScale: Float, private val unselectedRotation :Float, private val unselectedAlpha: Float, private val itemGap: Float) :
    ViewPager2.PageTransformer {

    private val scaleRatio = 0.2F

    init {
        require(minScale >= 0.0f && minScale <= 1.0f) { "minScale value should be between 1.0 to 0.0" }
        require(unselectedAlpha >= 0.0f && unselectedAlpha <= 1.0f) { "unSelectedItemAlpha value should be between 1.0 to 0.0" }
    }

    override fun transformPage(page: View, position: Float) {
        // Pages nearer the center get a higher elevation, so they draw on top of their neighbours.
        page.elevation = -abs(position)
        // Clamped at 0.5, so the tilt grows to half of unselectedRotation at |position| 1 and
        // stays there beyond.
        val rotationPercent = (1.0f - abs(position * 0.5f)).coerceAtLeast(0.5f)
        if (unselectedRotation != 0.0f) {
            val rotationAngle: Float
            if (position > 0) {
                rotationAngle = unselectedRotation
                page.rotationY = rotationAngle * (1 - rotationPercent)
            } else {
                rotationAngle = -unselectedRotation
                page.rotationY = rotationAngle * (1 - rotationPercent)
            }
        }

        // For example, position 1 gives 0.8 and position 3 gives 0.4, never below minScale.
        val scaleFactor = (1.0f - abs(position*scaleRatio)).coerceAtLeast(minScale)
        page.scaleX = scaleFactor
        page.scaleY = scaleFactor

        // Half of itemGap, with integer division (15 becomes 7), is converted to pixels.
        val translation: Int = IndicatorUtils.dpToPx(itemGap.toInt() / 2)

        when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> {
                // Moves a side page toward the center by the width it lost to scaling, plus half
                // the gap per step of offset.
                page.translationX = position * translation + (if (position > 0) -page.width else page.width)*(1f-scaleFactor)
            }

            ViewPager2.ORIENTATION_VERTICAL -> {
                page.translationY = position * translation + (if (position > 0) -page.height else page.height)*(1f-scaleFactor)
            }

            else -> throw IllegalArgumentException("Gives correct orientation value, ViewPager2.ORIENTATION_HORIZONTAL or ViewPager2.ORIENTATION_VERTICAL")
        }

        if (unselectedAlpha != 1.0f) {
            if (position >= -1 && position <= 1) {
                // Fades from 1 at the center to 0.5 at ±1; further out, position 2 gives 0.125.
                page.alpha = (1 - abs(position)) * 0.5f + 0.5f
            } else {
                page.alpha = 0.5f / abs(position * position)
            }
        }
    }

}
