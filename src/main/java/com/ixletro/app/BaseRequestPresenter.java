/*
 * Adds error, message, progress and retry display on top of RequestPresenter, each gated by a
 * flag. Every show call checks for an attached view and then checks showError (errors and
 * messages) or showProgress (retry and hiding progress), so clearing a flag silences that channel.
 * Failures first go through the base class and then become a message: an ApiException's own text,
 * or a generic network string for any other error. Each dispatch also calls retryRequest, which
 * subclasses override to decide whether the retry view appears.
 */
package com.ixletro.app;

public abstract class BaseRequestPresenter<RQM,RQ,RPM,RP,V extends BaseView> extends RequestPresenter<RQM,RQ,RPM,RP,V> implements BaseView{
    protected boolean showProgress = true;
    protected boolean showError = true;
    /**
     * The type retryRequest passes to showRetry; it stays 0 unless setRetryType changes it.
     */
    private int retryType = 0;

    BaseRequestPresenter(UseCase<RQM, RPM> useCase) {
        super(useCase);
    }

    @Override
    protected final void executeRequest(RQM... args) {
        // Runs after dispatch, so an overridden retryRequest that reads request state sees
        // whatever the subclass stored before calling executeRequest.
        super.executeRequest(args);
        retryRequest();
    }

    @Override
    public void onComplete() {
        super.onComplete();
    }

    @Override
    public void onError(Throwable error) {
        // The message below is shown whichever way super.onError ended, including its early return
        // after starting a host refresh.
        super.onError(error);

        if(error instanceof ApiException){
            showApiError((ApiException)error);
        }
        else {
            showErrorMessage(R.string.error_unknown_net);
        }

    }

    protected void showApiError(ApiException error){
        showErrorMessage(error.getMessage());
    }

    @Override
    public void finish() {
        super.finish();
        // hideProgress runs on every finish call, while the base finish notifies the view only
        // once per request.
        hideProgress();
    }

    @Override
    public void showErrorMessage(String message) {

        if (getView() != null && getShowError()) {
            getView().showErrorMessage(message);
        }
    }

    @Override
    public void showErrorMessage(int resId) {
        if (getView() != null && getShowError()) {
            getView().showErrorMessage(resId);
        }
    }

    /**
     * Messages a presenter shows itself (input checks, success notes) reach the view under the same
     * showError flag as errors, so a check started silently (the start's version check) stays silent.
     */
    @Override
    public void showMessage(String message) {
        if (getView() != null && getShowError()) {
            getView().showMessage(message);
        }
    }

    @Override
    public void showMessage(int resId) {
        if (getView() != null && getShowError()) {
            getView().showMessage(resId);
        }
    }

    @Override
    public void showRetry(int type) {
        // Retry display follows showProgress, not showError.
        if (getView() != null && getShowProgress()) {
            getView().showRetry(type);
        }
    }

    public void retryRequest(){
        if (getView() != null && getShowProgress()) {
            showRetry(retryType);
        }
    }

    @Override
    public void hideProgress() {
        if (getView() != null && getShowProgress()) {
            getView().hideProgress();
        }
    }

    public void setRetryType(int retryType) {
        this.retryType = retryType;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    public boolean getShowProgress(){
        return showProgress;
    }

    public boolean getShowError(){
        return showError;
    }
}
