/*
 * Callback that PlusRecyclerDecorationView invokes when its load indicator is revealed.
 */
package com.ixletro.app.common.widget.plus;

public interface LoadMoreListener {
    void onLoadMore();
}
