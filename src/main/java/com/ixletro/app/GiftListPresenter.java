/*
 * Loads gifts through the "user_gifts" use case with a PageRequest, handing the use case and
 * ProfileListMapper to PlanRequestPresenter. Its type parameters tie the mapped MemberDetailResult
 * items to a ListView.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.MemberDetail;
import com.ixletro.app.presentation.bean.user.MemberDetailResult;

import javax.inject.Inject;
import javax.inject.Named;

public class GiftListPresenter
        extends
        PlanRequestPresenter<PageRequest, GiftModel, MemberDetail, Gift, MemberDetailResult, ProfileListMapper, ListView<MemberDetailResult>> {

    @Inject
    GiftListPresenter(@Named("user_gifts") UseCase<PageRequest, Gift> useCase,
                      ProfileListMapper mapper) {
        super(useCase, mapper);
    }

}
