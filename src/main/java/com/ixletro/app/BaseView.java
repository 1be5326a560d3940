package com.ixletro.app;

/**
 * Adds progress, paging, retry and message callbacks on top of the four StateView states.
 */
public interface BaseView extends StateView {

    default void setProgress(int progress) {
    }

    default void setPage(int page) {
    }

    default void onRetry() {
    }

    default void showMessage(String msg) {
    }

    default void showMessage(int resId) {
    }

    default void showToast(String text) {
        showMessage(text);
    }

    default void showToastResId(int stringId) {
        showMessage(stringId);
    }

    /**
     * Shows the loading dialog of the given type (0 page loader, 1 post loader).
     */
    default void showError(int code) {
    }

    /**
     * Hides the loading dialog.
     */
    default void hideLoading2() {
    }

    default void onNetworkLost() {
    }

    default void onNetworkRestored() {
    }

    default void onNetworkError() {
    }

    default void onReloadClick() {
    }

    // What BaseRequestPresenter sends to its view, routed to the calls above.
    default void showErrorMessage(String message) {
        showToast(message);
    }

    default void showErrorMessage(int resId) {
        showToastResId(resId);
    }

    default void showRetry(int type) {
        showError(type);
    }

    default void hideProgress() {
        hideLoading2();
    }

}
