/*
 * Converts a GeneralNotifications page into a SummaryPage, with the inherited paging logic and
 * ItemBaseConverter handling each item.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.general.Summary;
import com.ixletro.app.presentation.bean.general.SummaryPage;

import javax.inject.Inject;

public class ItemConverter extends AbstractModelConverter<CountResult, Summary,
        GeneralNotifications, SummaryPage, ItemBaseConverter>  {

    @Inject
    ItemConverter(ItemBaseConverter itemBaseConverter) {
        super(itemBaseConverter);
    }

    @Override
    public SummaryPage convert(GeneralNotifications data) {
        // The null check is here because the inherited convert reads the page's fields without
        // one.
        if (data == null) return null;
        return super.convert(data);
    }

}
