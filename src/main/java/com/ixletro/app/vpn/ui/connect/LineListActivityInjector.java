/*
 * Sets the two presenters of a LineListActivity, listPresenter and updatePresenter, each by an
 * unchecked assignment. The name injectLineListFilter does not describe the field it fills.
 */
package com.ixletro.app.vpn.ui.connect;

import com.ixletro.app.LinesPresenter;
import com.ixletro.app.UserUpdateLinePresenter;

public final class LineListActivityInjector {
    public static void injectLineListPresenter(LineListActivity lineListActivity, LinesPresenter linesPresenter) {
        lineListActivity.listPresenter = linesPresenter;
    }

    public static void injectLineListFilter(LineListActivity lineListActivity, UserUpdateLinePresenter updatePresenter) {
        lineListActivity.updatePresenter = updatePresenter;
    }
}
