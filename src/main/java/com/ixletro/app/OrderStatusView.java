/*
 * Adds showOrderAddress for one ReceiverAddress; all other calls have defaults.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.ReceiverAddress;

public interface OrderStatusView extends BaseView{

    void showOrderAddress(ReceiverAddress item);

}
