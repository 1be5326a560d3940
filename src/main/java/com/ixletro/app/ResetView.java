/*
 * Adds reset, the one method implementers must supply over BaseView.
 */
package com.ixletro.app;

public interface ResetView extends BaseView {

    void reset();

}
