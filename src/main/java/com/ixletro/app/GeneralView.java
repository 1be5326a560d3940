/*
 * Adds showDetail for a Detail; other BaseView calls have defaults.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.general.Detail;

public interface GeneralView extends BaseView{

    void showDetail(Detail data);

}
