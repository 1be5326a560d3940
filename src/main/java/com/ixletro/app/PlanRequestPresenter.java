/*
 * Paged list presenter: submit stores the first request, dispatches it and reports a type.
 * planPresenter converts each result page, which is then classified into a status and either
 * replaces or extends the view's data, depending on isRefresh. Types and statuses go to the
 * optional ProgressListener and are dropped when none is set.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.PagedList;

import javax.inject.Inject;

public class PlanRequestPresenter<RQ extends PageRequest, RM, RP, RPM extends PageResult<RM>, RPP extends PagedList<RP>, RPMM extends AbstractModelConverter<RM, RP, RPM, RPP, ? extends BaseConverter<RM, RP>>,V extends ListView<RPP>> extends BaseRequestPresenter<RQ, RQ, RPM, RPP, V> implements ProgressListener{

    private RPMM planPresenter;
    private RQ request;
    private ProgressListener listener;
    private boolean autoNext = true;

    @Inject
    public PlanRequestPresenter(UseCase<RQ, RPM> plansUseCase, RPMM planPresenter) {
        super(plansUseCase);
        this.planPresenter = planPresenter;
        this.setRetryType(1);
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void submit(RQ... rqs) {
        // Must come before executeRequest, because executeRequest calls retryRequest, which reads
        // request; at least one argument is required.
        this.request = rqs[0];
        executeRequest(rqs);
        int type = request.getType();
        // Example: type 1 with autoNext and showProgress both true stays 1, and with showProgress
        // false it becomes 2; other types pass through unchanged.
        if (type == 1 && (!autoNext || !showProgress)) {
            type = 2;
        }
        onTypeChanged(type);
    }

    @Override
    public void onStatusChanged(int state) {
        if (listener != null) {
            listener.onStatusChanged(state);
        }
    }

    @Override
    public void onTypeChanged(int type) {
        if (listener != null) {
            listener.onTypeChanged(type);
        }
    }

    @Override
    public void retryRequest() {
        if(request!=null && request.getType() == 1 && !autoNext){
            super.retryRequest();
        }
    }

    @Override
    public void onNext(RPM rpmList) {
        super.onNext(rpmList);

        RPP page = planPresenter.convert(rpmList);

        // An empty page reports status 2 and replaces the data, except for request type 3, which
        // falls through to the last-page check and the refresh or append choice.
        if (page.isEmpty() && request.getType() != 3){
            onStatusChanged(2);
            this.setPage(page);
            return;
        }
        if (page.isLastPage()) {
            onStatusChanged(3);
        } else {
            onStatusChanged(4);
        }

        if (request.isRefresh()) {
            setPage(page);
        } else {
            appendPage(page);
        }
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        // Status 5 is reported after the base classes have handled the error and shown its
        // message.
        onStatusChanged(5);
    }

    protected void setPage(RPP page){
        if(page != null && getView() != null)
            getView().setData(page);
    }

    protected void appendPage(RPP page){
        if(getView() != null)
            getView().appendData(page);
    }
}
