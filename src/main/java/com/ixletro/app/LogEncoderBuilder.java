package com.ixletro.app;

/**
 * Builds a LogEncoder; without setters it uses the default log source and no qos tier.
 */
public final class LogEncoderBuilder {
    private LogSourceConfig logSource = LogSourceConfig.DEFAULT_SOURCE;
    private boolean qosTier;

    public LogEncoderBuilder setLogSource(LogSourceConfig logSource) {
        this.logSource = logSource;
        return this;
    }

    public LogEncoderBuilder setQosTier(boolean qosTier) {
        this.qosTier = qosTier;
        return this;
    }

    public LogEncoder build() {
        return new LogEncoder(logSource, qosTier);
    }
}
