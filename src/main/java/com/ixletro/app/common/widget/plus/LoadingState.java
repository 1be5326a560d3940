/*
 * Display states that PlusFrameLayout maps onto its overlay views.
 */
package com.ixletro.app.common.widget.plus;

public enum LoadingState {
    None, NoMore, Error, Loading, Empty
}
