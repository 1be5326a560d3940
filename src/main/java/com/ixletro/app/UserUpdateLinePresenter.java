/*
 * Presenter for the line-update request: a success starts a refresh on the view, and an
 * ApiException with code 4001 stops it.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.Response;

import javax.inject.Inject;
import javax.inject.Named;

public class UserUpdateLinePresenter extends CallbackRequestPresenter<String,ApiResponse, Response,RefreshView>{

    @Inject
    UserUpdateLinePresenter(@Named("connect_user_update_line") UseCase<String, ApiResponse> useCase) {
        super(useCase);
    }

    @Override
    public void onNext(ApiResponse apiResponse) {
        super.onNext(apiResponse);
        getView().startRefresh();
    }

    @Override
    public void onError(Throwable error) {
        // By now super.onError has shown the error message and error state; failures other than
        // code 4001 leave the refresh running.
        super.onError(error);
        if(error instanceof ApiException){
            if(((ApiException) error).getCode() == 4001){
                getView().stopRefresh();
            }
        }
    }
}
