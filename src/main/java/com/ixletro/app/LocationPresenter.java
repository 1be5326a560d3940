/*
 * Runs the general_request_location use case. Its onSuccess adds nothing beyond the base class's
 * handling, so the view is not touched here.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.general.Review;

import javax.inject.Inject;
import javax.inject.Named;

public class LocationPresenter extends SimpleRequestPresenter<Object, GeneralRequestLocation,
        Review, StateView> {

    private StatusConverter locationMapper;

    @Inject
    LocationPresenter(
            @Named("general_request_location") UseCase<Object, GeneralRequestLocation> useCase,
            StatusConverter mapper) {
        super(useCase);
        // The StatusConverter is stored, but no method shown here reads it.
        this.locationMapper = mapper;
    }

    @Override
    public void onSuccess(GeneralRequestLocation bean) {
        // Only the base class's handling runs.
        super.onSuccess(bean);
    }
}
