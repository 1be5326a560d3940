/*
 * Adds onReload, distinct from the inherited onReloadClick and onRetry defaults.
 */
package com.ixletro.app;

public interface ReloadView extends BaseView {

    void onReload();

}
