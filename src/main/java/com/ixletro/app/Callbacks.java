/*
 * Holds IntCallback, a listener receiving an integer progress value.
 */
package com.ixletro.app;

public interface Callbacks {
    interface IntCallback {
        void onProgress(int progress);
    }

}
