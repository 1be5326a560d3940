/*
 * Adapts the app's ShapeStroke to Lottie's StrokeContent by building Lottie's own ShapeStroke
 * model from it, setting for setting, and passing that model to the superclass constructor.
 */
package com.ixletro.app;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.StrokeContent;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;

/**
 * Draws a ShapeStroke: Lottie's stroke content, given the same stroke settings.
 */
class ShapeStrokeContent extends StrokeContent {

    ShapeStrokeContent(LottieDrawable drawable, BaseLayer layer, ShapeStroke stroke) {
        // The dash pattern is copied into a new ArrayList, so later changes to the source list
        // don't reach Lottie's model, and a null pattern throws NullPointerException. Cap and join
        // types are matched by constant name through valueOf, so each of the app's names must
        // exist in Lottie's enums or valueOf throws IllegalArgumentException.
        super(drawable, layer, new com.airbnb.lottie.model.content.ShapeStroke(stroke.getName(), stroke.getOffset(),
                new ArrayList<AnimatableFloatValue>(stroke.getDashPattern()), stroke.getColor(), stroke.getOpacity(),
                stroke.getWidth(),
                com.airbnb.lottie.model.content.ShapeStroke.LineCapType.valueOf(stroke.getCapType().name()),
                com.airbnb.lottie.model.content.ShapeStroke.LineJoinType.valueOf(stroke.getJoinType().name()),
                stroke.getMiterLimit(), stroke.isHidden()));
    }
}
