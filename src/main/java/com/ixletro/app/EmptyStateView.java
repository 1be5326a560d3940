/*
 * Adds showEmptyState, the one abstract call on top of BaseView.
 */
package com.ixletro.app;

public interface EmptyStateView extends BaseView{

    void showEmptyState();

}
