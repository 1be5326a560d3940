/*
 * Switches a list container between loading, no-more, empty and error displays.
 */
package com.ixletro.app.common.widget.plus;

public interface LoadStateController {
    void showLoading();

    void setLoadType(LoadType type);

    void showNoMore();

    void showEmpty();

    void showError();

}
