/*
 * Adds showRecord for one VipPeriod; inherited calls keep their defaults.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.VipPeriod;

public interface RecordView extends BaseView{

    void showRecord(VipPeriod item);

}
