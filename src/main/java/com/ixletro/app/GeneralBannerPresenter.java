/*
 * Loads the banner list through the general_banner_list use case and shows it on the view after
 * ExtraConverter turns the list of ListItem into a list of Tag2.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.general.Tag2;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class GeneralBannerPresenter extends SimpleRequestPresenter<Object, List<ListItem>,
        List<Tag2>, GeneralListView> {

    /**
     * Final, so the converter stays fixed for the presenter's lifetime.
     */
    private final ExtraConverter bannerMapper;

    @Inject
    GeneralBannerPresenter(
            @Named("general_banner_list") UseCase<Object, List<ListItem>> useCase, ExtraConverter mapper) {
        super(useCase);
        bannerMapper = mapper;
    }

    @Override
    public void onSuccess(List<ListItem> resultList) {
        super.onSuccess(resultList);

        // The whole list is converted in one call after the base class's success handling.
        getView().showBanners(bannerMapper.convert(resultList));
    }
}
