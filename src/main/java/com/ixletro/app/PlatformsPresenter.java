/*
 * Loads a list of FollowerModel through "user_platforms". After the base success handling, it maps
 * the list with SessionMapper into TaskItem entries for the view's showTasks.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.TaskItem;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class PlatformsPresenter extends CallbackRequestPresenter<Object, List<FollowerModel>,
        List<TaskItem>, UserListView> {

    /**
     * Set by the constructor and, when built through PlatformsPresenterFactory, set again through
     * PlatformsPresenterInjector.
     */
    @Inject
    SessionMapper platformMapper;

    @Inject
    PlatformsPresenter(
            @Named("user_platforms") UseCase<Object, List<FollowerModel>> useCase,
            SessionMapper platformMapper) {
        super(useCase);
        this.platformMapper = platformMapper;
    }

    @Override
    public void onSuccess(List<FollowerModel> models) {
        super.onSuccess(models);
        getView().showTasks(platformMapper.map(models));
    }
}
