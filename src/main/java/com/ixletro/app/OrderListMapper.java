/*
 * Converts an OrderListEntity page into an ArticleDetail through PageConverter, with the injected
 * OrderMapper2 turning each OrderEntity into an ArticleModel.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.user.OrderEntity;
import com.ixletro.app.data.entity.user.OrderListEntity;

import javax.inject.Inject;

public class OrderListMapper extends PageConverter<OrderEntity, ArticleModel, OrderListEntity, ArticleDetail, OrderMapper2> {

    @Inject
    OrderListMapper(OrderMapper2 itemConverter) {
        super(itemConverter);
    }

    @Override
    public ArticleDetail convert(OrderListEntity input) {
        // Null input returns null before the superclass conversion runs.
        if (input == null) {
            return null;
        }
        return super.convert(input);
    }


}
