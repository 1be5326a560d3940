/*
 * Adds onFinish, the one method implementers must supply over BaseView.
 */
package com.ixletro.app;

public interface FinishView extends BaseView {

    void onFinish();

}
