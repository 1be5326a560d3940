/*
 * Runs the general_config use case and asks the view to reload once it succeeds. The response
 * content itself is not read.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.Response;

import javax.inject.Inject;
import javax.inject.Named;

public class GeneralConfigPresenter extends CallbackRequestPresenter<Object,
        ApiResponse, Response, ReloadView> {

    @Inject
    GeneralConfigPresenter(@Named("general_config") UseCase<Object, ApiResponse> useCase) {
        super(useCase);
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        super.onSuccess(apiResponse);

        // The reload is skipped when no view is attached.
        if (getView() != null) {
            getView().onReload();
        }
    }
}
