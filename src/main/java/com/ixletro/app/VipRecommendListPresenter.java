/*
 * Loads a recommendation list through the user_vip_recommend_list use case, using an Object
 * request.
 */
package com.ixletro.app;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class VipRecommendListPresenter extends CallbackRequestPresenter<Object, List<TrendItem>, List<com.ixletro.app.presentation.bean.user.UserTheme>, GoodsListView> {
    private LineMapper recommendMapper;

    @Inject
    VipRecommendListPresenter(@Named("user_vip_recommend_list") UseCase<Object, List<TrendItem>> useCase,
                              LineMapper recommendMapper) {
        super(useCase);
        this.recommendMapper = recommendMapper;
    }

    @Override
    public void onSuccess(List<TrendItem> recommendList) {
        super.onSuccess(recommendList);
        // The LineMapper turns the TrendItem list into UserTheme items, which reach the view
        // through showThemes. This runs only after the base success handling has finished.
        getView().showThemes(recommendMapper.convertList(recommendList));
    }
}
