/*
 * Draws a rectangle indicator by filling the rectangle from getRect with the paint shared through
 * the base drawer.
 */
package com.ixletro.app

import android.graphics.Canvas

//Drawer for rectangle indicators
internal class RectDrawer internal constructor(indicatorOptions: IndicatorOptions) :
    BaseRectDrawer(indicatorOptions) {

    override fun drawIndicator(canvas: Canvas) {
        canvas.drawRect(
            getRect(),
            paint
        )
    }


}
