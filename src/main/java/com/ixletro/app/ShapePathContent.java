package com.ixletro.app;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.ShapeContent;
import com.airbnb.lottie.model.layer.BaseLayer;

/**
 * Draws a ShapePath: Lottie's shape content over the same name, path data and hidden flag. Lottie's
 * content never reads the path's index (it only names the path in toString), so 0 is passed.
 */
class ShapePathContent extends ShapeContent {

    ShapePathContent(LottieDrawable drawable, BaseLayer layer, ShapePath path) {
        super(drawable, layer, new com.airbnb.lottie.model.content.ShapePath(path.getName(), 0, path.getPathData(),
                path.isHidden()));
    }
}
