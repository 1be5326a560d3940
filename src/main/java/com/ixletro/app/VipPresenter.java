/*
 * Runs the user_vip use case with a Boolean request. The injected CouponMapper maps the
 * CouponSource result to a TransactionRecord, which the view receives through showTransaction.
 */
package com.ixletro.app;

import javax.inject.Inject;
import javax.inject.Named;

public class VipPresenter  extends CallbackRequestPresenter<Boolean, CouponSource, com.ixletro.app.presentation.bean.user.TransactionRecord , ProfileView> {
    private CouponMapper vipMapper;

    @Inject
    VipPresenter(@Named("user_vip") UseCase<Boolean, CouponSource> useCase,
                      CouponMapper couponMapper) {
        super(useCase);
        this.vipMapper = couponMapper;
    }

    @Override
    public void execute(Boolean... data) {
        // This default applies only when the array itself is null, as with execute((Boolean[])
        // null). Calling execute() with no arguments passes an empty array, which goes through
        // unchanged.
        if(data == null) {
            data = new Boolean[] {false};
        }
        super.execute(data);
    }

    @Override
    public void onSuccess(CouponSource user) {
        super.onSuccess(user);
        getView().showTransaction(vipMapper.map(user));
    }
}
