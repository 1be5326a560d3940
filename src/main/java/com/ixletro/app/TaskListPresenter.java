/*
 * Loads a list of OrderSource through "user_task_list" and maps it with OrderMapper into
 * PurchaseRecord items. The items are handed to the view's showPurchaseRecords.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.PurchaseRecord;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class TaskListPresenter extends
        SimpleRequestPresenter<Object, List<OrderSource>, List<PurchaseRecord>, TicketListView> {

    private final OrderMapper taskMapper;

    @Inject
    TaskListPresenter(@Named("user_task_list") UseCase<Object, List<OrderSource>> useCase,
                      OrderMapper mapper) {
        super(useCase);
        this.taskMapper = mapper;
    }

    @Override
    public void onSuccess(List<OrderSource> models) {
        // The base SimpleRequestPresenter handling runs before the view is updated.
        super.onSuccess(models);
        getView().showPurchaseRecords(taskMapper.map(models));
    }
}
