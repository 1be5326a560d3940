/*
 * Presenter for the code request that converts the CodeModel result with ProfileConverter and
 * hands it to showAll.
 */
package com.ixletro.app;

import javax.inject.Inject;
import javax.inject.Named;

public class RequestCodePresenter extends CallbackRequestPresenter<Object,CodeModel, Profile, AllView> {
    private ProfileConverter profileConverter;

    @Inject
    RequestCodePresenter(@Named("connect_request_code") UseCase<Object, CodeModel> useCase, ProfileConverter profileConverter) {
        super(useCase);
        this.profileConverter = profileConverter;
    }

    @Override
    public void onNext(CodeModel codeModel) {
        super.onNext(codeModel);
        // Runs after content is shown and the request is finished; a view must be attached.
        getView().showAll(profileConverter.convert(codeModel));
    }
}
