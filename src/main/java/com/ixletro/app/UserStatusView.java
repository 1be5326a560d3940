/*
 * Adds showAddress for one ReceiverAddress; SaveView builds on this contract.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.ReceiverAddress;

public interface UserStatusView extends BaseView{

    void showAddress(ReceiverAddress item);

}
