/*
 * Base request presenter that runs a UseCase with itself as the observer and turns its callbacks
 * into view state changes. executeRequest stores the arguments and resets two per-request flags,
 * so showing content and onLoadFinished each happen at most once per request, whatever mix of
 * onNext, onComplete and onError arrives. Errors are reported, may start a host refresh that
 * resends the stored arguments, may sign the user out, and otherwise end in the error state.
 */
package com.ixletro.app;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import com.ixletro.app.data.utils.RemoteConfigManager;
import com.ixletro.app.data.utils.UserManager;

public abstract class RequestPresenter<RQM,RQ,RPM,RP,V extends StateView> implements StateView, Observer<RPM>{
    private UseCase<RQM,RPM> requester;
    private V view;
    private RQM[] requestArgs;
    private boolean finished = false;
    private boolean started = false;

    protected RequestPresenter(UseCase<RQM,RPM> requester) {
        this.requester = requester;
    }

    public void setView(V view) {
        this.view = view;
    }

    public V getView(){
        return view;
    }

    protected UseCase<RQM,RPM> getRequester(){
        return requester;
    }

    protected void executeRequest(RQM... args) {
        this.requestArgs = args;
        started = false;
        finished = false;
        // The flags are reset before dispatch, so a use case that calls back on this thread finds
        // them already cleared.
        getRequester().execute(new SubscriberAdapter(this) ,args);
    }

    @Override
    public void onNext(RPM rpm) {
        onSuccess(rpm);
    }

    /**
     * The result hook presenters override (calling super first).
     */
    public void onSuccess(RPM rpm) {
        // Shows content and finishes before a subclass's onNext override does its own view update,
        // since those overrides call super first.
        hideLoading();
        finish();
    }

    @Override
    public void onComplete() {
        hideLoading();
        finish();
    }

    @Override
    public void onError(Throwable error) {

        error.printStackTrace();

        NetErrorReporter.INSTANCE.report(error);
        if(error instanceof SocketTimeoutException || error instanceof ConnectException){
            try{
                // When the host refresh reports true, it takes over through resendRequest and this
                // failure shows no error state; an exception from the refresh falls through to
                // normal failure handling.
                if(RemoteConfigManager.INSTANCE.tryRefreshHost(this::resendRequest)){
                    return;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if(error instanceof ApiException){
            int code = ((ApiException)error).getCode();
            // these codes sign the user out
            if(code == 1002 || code == 2010 || code == 2011){
                // A null or 1 user type gets a plain sign-out, and any other type gets the error
                // variant.
                if(UserManager.obtainInstance().getUserType() == null || UserManager.obtainInstance().getUserType() == 1){
                    UserManager.obtainInstance().signOut();
                }else {
                    UserManager.obtainInstance().signOutWithError();
                }
            }
        }
        onLoadFailed();
        finish();
    }

    private void resendRequest(){
        // Reuses the arguments of the last executeRequest and goes through any subclass override
        // of executeRequest.
        executeRequest(requestArgs);
    }

    @Override
    public void showLoading() {
        if(getView() != null){
            getView().showStateLoading();
        }
    }

    @Override
    public void hideLoading() {
        // started records that content was already shown for the current request.
        if(started){
            return;
        }
        started = true;

        if(getView() != null){
            getView().showStateContent();
        }
    }

    @Override
    public void onLoadFailed() {
        if (getView() != null) {
            getView().showStateError();
        }
    }

    @Override
    public void finish() {
        if(finished){
            return;
        }
        finished = true;
        if(getView() != null){
            getView().onLoadFinished();
        }
    }
}
