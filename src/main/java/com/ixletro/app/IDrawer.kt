package com.ixletro.app

import android.graphics.Canvas

/**
 * Call computeCoordinates before draw: the circle drawer reads the width and height it sets.
 */
interface IDrawer {

    //Measures the indicator and returns its size
    fun computeCoordinates(width: Int, height: Int): BaseDrawer.Coordinate

    fun draw(canvas: Canvas)
}
