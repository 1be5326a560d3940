/*
 * Callbacks a refresh header or footer view receives as a pull moves through progress, release,
 * refresh, completion and reset.
 */
package com.ixletro.app.common.widget.plus;

public interface PlusRefreshHeader {
    void onRefreshStart();

    public abstract void onPullProgress(float percent);

    public abstract void onRefreshComplete();

    public abstract void onRefreshReset();

    public abstract void onRefreshRelease();

    void setIsHeaderOrFooter(boolean isHeaderOrFooter);
}
