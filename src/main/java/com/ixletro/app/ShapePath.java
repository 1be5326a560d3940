package com.ixletro.app;

import com.airbnb.lottie.LottieDrawable;

public class ShapePath implements ShapeContentModel {

    private final String name;
    /**
     * index is used only in toString.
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

    /**
     * Each call builds a new ShapePathContent for the given layer.
     */
    @Override public DrawableContent createContent(
        LottieDrawable drawable,
        DrawingLayer layer) {
        return new ShapePathContent(drawable, layer, this);
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Shows only name and index. pathData and hidden are left out.
     */
    @Override public String toString() {
        return "ShapePath{" +
            "name=" + name +
            ", index=" + index +
            '}';
    }

}
