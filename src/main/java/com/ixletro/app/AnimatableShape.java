package com.ixletro.app;

import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Lottie's animatable shape (path) value under the name the app's ShapePath uses.
 */
public class AnimatableShape extends AnimatableShapeValue {
    public AnimatableShape(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }
}
