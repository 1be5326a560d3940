/*
 * Loads coin info through the user_coins_info use case and shows it on the view as a UserStat
 * produced by UserConverter2.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.UserStat;

import javax.inject.Inject;
import javax.inject.Named;

public class CoinsInfoPresenter extends CallbackRequestPresenter<Object, CoinsInfo, UserStat, UserInfoView> {

    private UserConverter2 coinsInfoMapper;

    @Inject
    CoinsInfoPresenter(
            @Named("user_coins_info") UseCase<Object, CoinsInfo> useCase, UserConverter2 mapper) {
        super(useCase);
        coinsInfoMapper = mapper;
    }

    @Override
    public void onSuccess(CoinsInfo result) {
        super.onSuccess(result);

        // Runs after the base class's success handling; the raw CoinsInfo is converted before it
        // reaches showUserStat.
        getView().showUserStat(coinsInfoMapper.convert(result));
    }
}
