package com.ixletro.app;

/**
 * The settings a log batch is encoded with: its log source and whether the qos tier is written.
 */
public final class LogEncoder {
    private final LogSourceConfig logSource;
    private final boolean qosTier;

    LogEncoder(LogSourceConfig logSource, boolean qosTier) {
        this.logSource = logSource;
        this.qosTier = qosTier;
    }

    public LogSourceConfig getLogSource() {
        return logSource;
    }

    public boolean isQosTier() {
        return qosTier;
    }
}
