/*
 * Adds showSummary for a Summary, the only abstract call.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.general.Summary;

public interface VersionInfoView extends BaseView{

    void showSummary(Summary data);

}
