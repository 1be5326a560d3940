package com.ixletro.app;

/**
 * Progress and total arrive through separate calls, and nothing here fixes their order.
 */
public interface ProgressListener {

    void updateProgress(int progress);

    void updateTotal(int total);

}
