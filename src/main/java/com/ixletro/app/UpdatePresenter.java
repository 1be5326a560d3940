/*
 * Presenter for an update request that takes a String argument; a response only triggers the
 * view's onComplete.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.Response;

import javax.inject.Inject;
import javax.inject.Named;

public class UpdatePresenter extends CallbackRequestPresenter<String,ApiResponse,Response,CompleteView>{
    @Inject
    UpdatePresenter(@Named("connect_update") UseCase<String, ApiResponse> useCase) {
        super(useCase);
    }

    @Override
    public void onNext(ApiResponse response) {
        super.onNext(response);
        if(getView()!=null){
            // This is the view's onComplete, not the presenter's own Observer onComplete.
            getView().onComplete();
        }
    }
}
