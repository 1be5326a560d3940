package com.ixletro.app;

import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Lottie's animatable an integer (opacity) value under the name the app's shape models use.
 */
public class AnimatableInteger extends AnimatableIntegerValue {
    public AnimatableInteger(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }
}
