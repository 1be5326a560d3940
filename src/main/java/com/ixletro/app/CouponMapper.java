package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.TransactionRecord;

import javax.inject.Inject;

/**
 * Maps the user's VIP to what the VIP screen shows: the tier is the VIP id, the title its name and
 * the remark its end date.
 */
public class CouponMapper extends BaseConverter<CouponSource, TransactionRecord> {
    @Inject
    CouponMapper() {
    }

    @Override
    public TransactionRecord map(CouponSource from) {
        if (from == null) {
            return null;
        }
        TransactionRecord to = new TransactionRecord();
        to.setType(safeParseInt(from.getId()));
        to.setTitle(from.getName());
        to.setRemark(from.getOverDate());
        return to;
    }
}
