/*
 * Adds showProgress, separate from the inherited setProgress, which does nothing by default.
 */
package com.ixletro.app;

public interface ProgressView extends BaseView{

    void showProgress(int progress);

}
