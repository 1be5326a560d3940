/*
 * Adds showPurchaseRecords for a list of PurchaseRecord, the only abstract call.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.PurchaseRecord;

import java.util.List;

public interface TicketListView extends BaseView{

    void showPurchaseRecords(List<PurchaseRecord> items);

}
