/*
 * Presenter for requests that report their lifecycle to an optional LoadCallback and can suppress
 * the retry view. execute dispatches and then fires onLoadStart; hideLoading and onLoadFailed run
 * the base handling first and then tell the callback.
 */
package com.ixletro.app;

public class CallbackRequestPresenter<RQ,RPM,RP,V extends BaseView> extends BaseRequestPresenter<RQ,RQ,RPM,RP,V> {
    private boolean silent = false;
    private LoadCallback callback;

    protected CallbackRequestPresenter(UseCase<RQ, RPM> useCase) {
        super(useCase);
        // The type 1 is what showRetry receives whenever retryRequest is allowed to show it.
        this.setRetryType(1);
    }

    public void execute(RQ... rqs) {
        executeRequest(rqs);
        if(callback != null){
            callback.onLoadStart();
        }
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void retryRequest() {
        // When silent, executeRequest shows no retry view.
        if(!silent){
            super.retryRequest();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Runs on every hideLoading call, outside the once-per-request guard the base class
        // applies to the view.
        if(callback != null){
            callback.onLoadSuccess();
        }
    }

    @Override
    public void onLoadFailed() {
        super.onLoadFailed();
        if(callback!=null){
            callback.onLoadFailed();
        }
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}
