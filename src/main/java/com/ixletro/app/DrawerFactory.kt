package com.ixletro.app

//Drawer factory, create drawer through the type in IndicatorOptions
internal object DrawerFactory {
    //Create drawer
    //IndicatorOptions To configure indicators(Drawing, animation ) info
    fun createDrawer(indicatorOptions: IndicatorOptions): IDrawer {
        val drawer :IDrawer
        // Type 2 is a rectangle and 4 is a line; every other value, including unknown ones, gets a
        // circle.
        when (indicatorOptions.type) {
            2 -> {
                drawer = RectDrawer(indicatorOptions)
            }
            4 -> {
                drawer = LineDrawer(indicatorOptions)
            }
            // Default
            else -> {
                drawer = CircleDrawer(indicatorOptions)
            }
        }
        return drawer
    }
}
