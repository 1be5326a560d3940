package com.ixletro.app;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Lottie's animatable a float value under the name the app's shape models use.
 */
public class AnimatableFloat extends AnimatableFloatValue {
    public AnimatableFloat(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }
}
