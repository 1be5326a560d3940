/*
 * Fetches SignInfo through "user_sign_info" and maps it with TagListMapper into a CoinsDetail.
 * After the base success handling, it passes the result to the view's showCoinsDetail.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.CoinsDetail;

import javax.inject.Inject;
import javax.inject.Named;

public class SignInfoPresenter extends
        CallbackRequestPresenter<Object, SignInfo, CoinsDetail, UserCountView> {

    private TagListMapper signInfoMapper;

    @Inject
    SignInfoPresenter(@Named("user_sign_info") UseCase<Object, SignInfo> useCase,
            TagListMapper mapper) {
        super(useCase);
        this.signInfoMapper = mapper;
    }

    @Override
    public void onSuccess(SignInfo signInfo) {
        super.onSuccess(signInfo);
        getView().showCoinsDetail(signInfoMapper.map(signInfo));
    }
}
