/*
 * Adds showPage for a list of TestTarget, the only abstract call.
 */
package com.ixletro.app;

import java.util.List;

public interface PageListView extends BaseView {

    public void showPage(List<TestTarget> data);

}
