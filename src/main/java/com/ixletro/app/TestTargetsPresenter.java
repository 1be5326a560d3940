/*
 * Presenter for the test-target request that converts the ClientItem list with MetaConverter and
 * shows it through showPage.
 */
package com.ixletro.app;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class TestTargetsPresenter extends CallbackRequestPresenter<Object,List<ClientItem>, List<TestTarget>,PageListView> {
    private MetaConverter metaConverter;

    @Inject
    TestTargetsPresenter(@Named("connect_request_test_targets") UseCase<Object, List<ClientItem>> useCase, MetaConverter metaConverter) {
        super(useCase);
        this.metaConverter = metaConverter;
    }

    @Override
    public void onNext(List<ClientItem> clientItems) {
        super.onNext(clientItems);
        // Runs after the base class has shown content and finished; a view must be attached.
        getView().showPage(metaConverter.convertList(clientItems));
    }
}
