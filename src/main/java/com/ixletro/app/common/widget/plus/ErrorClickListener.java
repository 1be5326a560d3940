/*
 * Callback that PlusFrameLayout invokes when its error view is clicked.
 */
package com.ixletro.app.common.widget.plus;

public interface ErrorClickListener {
    void onErrorClick();
}
