package com.ixletro.app;

/**
 * Which log source a batch encoder writes for (LogRequestBatch.encoderConfig).
 */
public enum LogSourceConfig {
    DEFAULT_SOURCE
}
