package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.PurchaseRecord;

import javax.inject.Inject;

/**
 * Maps a daily coin task to the row the discover page reads: type as status, title as
 * goodsImage, description as tradeNo, button text as payTime and daily count as totalFee.
 */
public class OrderMapper extends BaseConverter<OrderSource, PurchaseRecord> {
    @Inject
    OrderMapper() {
    }

    @Override
    public PurchaseRecord map(OrderSource from) {
        if (from == null) {
            return null;
        }
        PurchaseRecord to = new PurchaseRecord();
        to.setStatus(from.getType());
        to.setGoodsImage(from.getTitle());
        to.setTradeNo(from.getDesc());
        to.setPayTime(from.getBtn());
        to.setTotalFee(from.getDailyCount());
        return to;
    }
}
