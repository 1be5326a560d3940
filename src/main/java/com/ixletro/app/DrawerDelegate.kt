package com.ixletro.app

import android.graphics.Canvas

//Drawer delegate
internal class DrawerDelegate(indicatorOptions: IndicatorOptions) : IDrawer {
    //The real heart of the Painter class
    private lateinit var mIDrawer: IDrawer

    /**
     * Creates the drawer during construction, since calls before mIDrawer is set would throw.
     */
    init {
        //Create a drawer
        initDrawer(indicatorOptions)
    }

    //View.layout()
    fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

    }

    //Set indicatorOptions option
    fun setIndicatorOptions(indicatorOptions: IndicatorOptions) {
        // Replaces the drawer with a new one; sizes measured by the old drawer are discarded, so
        // computeCoordinates must run again.
        initDrawer(indicatorOptions)
    }

    override fun computeCoordinates(width: Int, height: Int): BaseDrawer.Coordinate {
        return mIDrawer.computeCoordinates(width, height)
    }

    //The drawing method called when drawing the indicator, according to the type of the drawer
    override fun draw(canvas: Canvas) {
        mIDrawer.draw(canvas)
    }

    //Create a drawer
    private fun initDrawer(indicatorOptions: IndicatorOptions) {
        mIDrawer = DrawerFactory.createDrawer(indicatorOptions)
    }


}
