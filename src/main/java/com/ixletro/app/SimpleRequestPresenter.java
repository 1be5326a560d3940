/*
 * Request presenter without the message and retry layer: execute shows the loading state first and
 * then dispatches.
 */
package com.ixletro.app;

public abstract class SimpleRequestPresenter<RQ,RPM,RP,V extends StateView> extends RequestPresenter<RQ,RQ,RPM,RP,V> {

    protected SimpleRequestPresenter(UseCase<RQ, RPM> useCase) {
        super(useCase);
    }



    public void execute(RQ... rqs) {
        showLoading();
        executeRequest(rqs);
    }
}
