package com.ixletro.app;

import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Lottie's animatable a colour value under the name the app's shape models use.
 */
public class AnimatableColor extends AnimatableColorValue {
    public AnimatableColor(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }
}
