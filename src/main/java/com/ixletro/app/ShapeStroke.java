/*
 * Immutable Lottie model of a stroke: colour, opacity, width, dash pattern with offset, cap, join
 * and miter limit, with all values stored as passed to the constructor. toContent turns it into a
 * ShapeStrokeContent, and the nested enums translate the cap and join into android.graphics.Paint
 * constants.
 */
package com.ixletro.app;

import android.graphics.Paint;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.List;

public class ShapeStroke implements ContentModel {
    private final String name;
    /**
     * Animated start offset into the dash pattern, returned by getOffset.
     */
    private final AnimatableFloat offset;
    /**
     * Animated dash and gap lengths; the list is stored as given, not copied.
     */
    private final List<AnimatableFloat> dashPattern;
    private final AnimatableColor color;
    private final AnimatableInteger opacity;
    private final AnimatableFloat width;
    private final LineCap cap;
    private final LineJoin join;
    /**
     * Passed through unchanged; it matters only for the miter join.
     */
    private final float miterLimit;
    private final boolean hidden;

    /**
     * The capType and joinType parameters are stored in the cap and join fields that getCapType
     * and getJoinType return.
     */
    public ShapeStroke(String name, AnimatableFloat offset, List<AnimatableFloat> dashPattern, AnimatableColor color, AnimatableInteger opacity, AnimatableFloat width, LineCap capType, LineJoin joinType, float miterLimit, boolean hidden) {
        this.name = name;
        this.offset = offset;
        this.dashPattern = dashPattern;
        this.color = color;
        this.opacity = opacity;
        this.width = width;
        this.cap = capType;
        this.join = joinType;
        this.miterLimit = miterLimit;
        this.hidden = hidden;
    }

    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // Each call creates a new stroke content for the given drawable and layer.
        return new ShapeStrokeContent(drawable, layer, this);
    }

    public String getName() {
        return this.name;
    }

    public AnimatableColor getColor() {
        return this.color;
    }

    public AnimatableInteger getOpacity() {
        return this.opacity;
    }

    public AnimatableFloat getWidth() {
        return this.width;
    }

    public List<AnimatableFloat> getDashPattern() {
        return this.dashPattern;
    }

    public AnimatableFloat getOffset() {
        return this.offset;
    }

    public LineCap getCapType() {
        return this.cap;
    }

    public LineJoin getJoinType() {
        return this.join;
    }

    public float getMiterLimit() {
        return this.miterLimit;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    /**
     * Each join type maps one-to-one onto a Paint.Join value.
     */
    public enum LineJoin {
        MITER,
        ROUND,
        BEVEL;

        public Paint.Join toPaintJoin() {
            switch (this) {
                case BEVEL:
                    return Paint.Join.BEVEL;
                case MITER:
                    return Paint.Join.MITER;
                case ROUND:
                    return Paint.Join.ROUND;
                default:
                    return null;
            }
        }
    }

    /**
     * BUTT and ROUND map to the matching Paint caps; UNKNOWN, the only other constant, falls
     * through to Paint.Cap.SQUARE.
     */
    public enum LineCap {
        BUTT,
        ROUND,
        UNKNOWN;

        public Paint.Cap toPaintCap() {
            switch (this) {
                case BUTT:
                    return Paint.Cap.BUTT;
                case ROUND:
                    return Paint.Cap.ROUND;
                default:
                    return Paint.Cap.SQUARE;
            }
        }
    }
}
