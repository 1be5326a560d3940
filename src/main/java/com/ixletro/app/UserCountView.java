/*
 * Adds showCoinsDetail for a CoinsDetail, the only abstract call.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.CoinsDetail;

public interface UserCountView extends BaseView{

    void showCoinsDetail(CoinsDetail data);

}
