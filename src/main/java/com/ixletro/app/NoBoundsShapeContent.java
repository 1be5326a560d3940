/*
 * Lottie layer that takes part in the layer tree but paints nothing and always reports zero-size
 * bounds.
 */
package com.ixletro.app;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

/**
 * Layer that draws nothing and reports empty bounds.
 */
public class NoBoundsShapeContent extends DrawingLayer {

    NoBoundsShapeContent(LottieDrawable lottieDrawable, LayerModel layer) {
        super(lottieDrawable, layer);
    }

    @Override public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // The base bounds are computed first, then overwritten with an empty rectangle.
        super.getBounds(outBounds, parentMatrix, applyParents);
        outBounds.set(0, 0, 0, 0);
    }

    /**
     * Left empty, so nothing of this layer is drawn.
     */
    @Override void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {

    }
}
