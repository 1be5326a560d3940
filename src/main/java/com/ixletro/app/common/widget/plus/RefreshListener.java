/*
 * Single-method callback for a refresh request.
 */
package com.ixletro.app.common.widget.plus;

public interface RefreshListener {
    void onRefresh();
}
