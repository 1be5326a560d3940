/*
 * Loads the animation configuration through the general_animation_config use case and shows it as
 * a Detail converted by GeneralInfoConverter.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.general.Detail;

import javax.inject.Inject;
import javax.inject.Named;

public class GeneralAnimationPresenter extends CallbackRequestPresenter<Object, AnimationConfig, Detail, GeneralView> {

    private GeneralInfoConverter animationMapper;

    @Inject
    GeneralAnimationPresenter(
            @Named("general_animation_config") UseCase<Object, AnimationConfig> useCase, GeneralInfoConverter mapper) {
        super(useCase);
        animationMapper = mapper;
    }

    @Override
    public void onSuccess(AnimationConfig result) {
        super.onSuccess(result);

        GeneralView view = getView();
        // If no view is attached, the result is dropped without being converted.
        if (view != null) {
            // Conversion happens only here, after the base class's success handling.
            view.showDetail(animationMapper.convert(result));
        }
    }
}
