package com.ixletro.app;

import com.ixletro.app.presentation.bean.general.Tag2;

import java.util.List;

/**
 * A single showBanners callback taking a list of Tag2 items.
 */
public interface GeneralListView extends BaseView {

    void showBanners(List<Tag2> items);

}
