/*
 * Immutable Lottie model for one named shape path, which turns into a ShapePathContent for
 * drawing; the hidden flag and the animatable path data are passed along through the getters.
 */
package com.ixletro.app;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

public class ShapePath implements ContentModel {

    private final String name;
    /**
     * Kept only for toString here.
     */
    private final int index;
    private final AnimatableShape pathData;
    private final boolean hidden;

    public ShapePath(String name, int index, AnimatableShape pathData, boolean hidden) {
        this.name = name;
        this.index = index;
        this.pathData = pathData;
        this.hidden = hidden;
    }

    public String getName() {
        return name;
    }

    public AnimatableShape getPathData() {
        return pathData;
    }

    @Override public Content toContent(
        LottieDrawable drawable,
        BaseLayer layer) {
        // Each call builds a new content object bound to the given drawable and layer.
        return new ShapePathContent(drawable, layer, this);
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Only the name and index are printed; the path data and the hidden flag are left out.
     */
    @Override public String toString() {
        return "ShapePath{" +
            "name=" + name +
            ", index=" + index +
            '}';
    }

}
