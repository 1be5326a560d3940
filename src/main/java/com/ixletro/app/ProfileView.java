/*
 * Adds showTransaction for one TransactionRecord; other calls keep their BaseView defaults.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.TransactionRecord;

public interface ProfileView extends BaseView {

    void showTransaction(TransactionRecord record);

}
