/*
 * Adds a clear callback, the only method implementers must supply.
 */
package com.ixletro.app;

public interface ClearView extends BaseView {

    void clear();

}
