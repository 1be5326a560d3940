/*
 * Two int callbacks, onStatusChanged and onTypeChanged, and neither has a default body.
 */
package com.ixletro.app;

public interface ProgressListener {

    void onStatusChanged(int progress);

    void onTypeChanged(int total);

}
